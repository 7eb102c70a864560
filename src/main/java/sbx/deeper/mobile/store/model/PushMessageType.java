/*
 * Serializable pair of text fields, type and message, null until set.
 */
package sbx.deeper.mobile.store.model;

import java.io.Serializable;

public class PushMessageType implements Serializable{
    private static final long serialVersionUID = 1L;
    public String type;
    public String message;
}
