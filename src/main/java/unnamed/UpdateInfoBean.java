package unnamed;

import com.calverex.smart.upgrade.bean.UpdateBean;

/**
 * A new app version found by the update check, with where its download stands.
 */
public class UpdateInfoBean {
    public UpdateState state;
    private UpdateBean updateBean;

    public UpdateBean getUpdateBean() {
        return updateBean;
    }

    public void setUpdateBean(UpdateBean updateBean) {
        this.updateBean = updateBean;
    }
}
