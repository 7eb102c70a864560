/*
 * Serializable holder of five text fields; the bookmark and message stores fill name, url and
 * version.
 */
package sbx.deeper.mobile.store.model;

import java.io.Serializable;

public class ItemEntry implements Serializable {

    private static final long serialVersionUID = -776843441617822069L;
    public String name;
    public String url;
    public String version;
    public String type1;
    public String type2;
}
