package sbx.deeper.mobile.store.mdm;

public class DownLoadFileActivity{

}
