/*
 * A message name paired with a payload object of any type.
 */
package com.calvofen.paint.bean;

public class MsgBean {
    public final String msg;
    public final Object data;

    public MsgBean(String msg, Object data) {
        this.msg = msg;
        this.data = data;
    }
}
