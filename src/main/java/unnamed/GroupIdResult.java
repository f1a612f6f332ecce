/*
 * Carries a single group id, fixed at construction, as an IGroupResult.
 */
package unnamed;

import com.calverex.group_usecase_api.core.result.IGroupResult;

public class GroupIdResult implements IGroupResult {
    private long groupId;

    public GroupIdResult(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}
