/*
 * Wraps a parsed AndroidSVG document with a root whose width and height start at the document's
 * own size. renderToPicture writes the root's current size back into the SVG before it renders.
 * Any change made to rootElement between parsing and rendering therefore takes effect.
 */
package com.calvofen.paint.view.paint;

import android.graphics.Picture;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

// An SVG document (AndroidSVG) whose root size can be set before it is rendered.
public class SvgDocument {
    private final SVG svg;
    public Root rootElement;

    private SvgDocument(SVG svg) {
        this.svg = svg;
        rootElement = new Root(new Length(svg.getDocumentWidth()), new Length(svg.getDocumentHeight()));
    }

    public static SvgDocument fromInputStream(InputStream in) throws SVGParseException {
        return new SvgDocument(SVG.getFromInputStream(in));
    }

    public Picture renderToPicture(int width, int height, RenderOptions options) {
        svg.setDocumentWidth(rootElement.width.toPixels(96f));
        svg.setDocumentHeight(rootElement.height.toPixels(96f));
        // Without options, the plain width-and-height render is used.
        return options == null ? svg.renderToPicture(width, height) : svg.renderToPicture(width, height, options);
    }

    public static class Root {
        public Length width, height;

        public Root(Length width, Length height) {
            this.width = width;
            this.height = height;
        }
    }

    // A length in pixels.
    public static class Length {
        public final float value;

        public Length(float value) {
            this.value = value;
        }

        /**
         * The dpi is ignored, because the value is already in pixels and is returned as it is.
         */
        public float toPixels(float dpi) {
            return value;
        }
    }
}
