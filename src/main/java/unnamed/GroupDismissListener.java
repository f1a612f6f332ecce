/*
 * Confirm listener for the dissolve dialog. It posts a GroupDissolvedEvent before the dismiss
 * request is sent, so subscribers get the event whether or not GroupDismissCallback later reports
 * success. Cancel does nothing.
 */
package unnamed;

import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

class GroupDismissListener implements FamilyDialogUtils.ConfirmAndCancelListener {
    final GroupCheckHandler owner;
    final long groupId;

    GroupDismissListener(GroupCheckHandler owner, long groupId) {
        this.owner = owner;
        this.groupId = groupId;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onConfirmClick() {
        ThingSdk.getEventBus().post(new GroupDissolvedEvent(groupId));
        GroupFactory.newGroupInstance(groupId).dismissGroup(new GroupDismissCallback(this));
    }
}
