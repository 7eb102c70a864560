/*
 * Empty class with no members and no behaviour.
 */
package sbx.deeper.mobile.store.mdm;

public class InstallActivity {
}
