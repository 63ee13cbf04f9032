package com.calvofen.paint.view.paint;

public class SvgParseException extends Exception {
    public SvgParseException(Throwable cause) {
        super(cause);
    }
}
