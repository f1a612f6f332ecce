/*
 * Asks the home SDK for the user's homes and turns each one into a FamilyItem. It marks the
 * current home using the id from AbsFamilyService and puts invited homes after joined ones,
 * keeping SDK order within each group. The list is kept in the model. The presenter gets a copy of
 * it with code 1, or the error code and message with code 2, through BaseModel's resultSuccess and
 * resultError. checkSelectable then decides from those items which rows can be switched to.
 */
package com.calverex.smart.familylist.ui.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.familylist.ui.bean.FamilyItem;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator;

/**
 * The user's families for the family list popup, from the home SDK: the joined ones (the current
 * one marked), then the invitations not answered yet. Results go out as codes:
 * 1 the rows, 2 the query failed.
 */
public class HomeFuncModel extends BaseModel implements IHomeFuncModel {
    public static final int LIST_SUCCESS = 1;
    public static final int LIST_FAILURE = 2;
    /**
     * A home status of 1 marks an invitation that has not been answered yet; every other status is
     * treated as joined.
     */
    private static final int STATUS_INVITED = 1;

    private final List<FamilyItem> families = new ArrayList<>();

    public HomeFuncModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    @Override
    public void requestFamilyList() {
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(new IThingGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                AbsFamilyService familyService = ServiceLocator.getService(AbsFamilyService.class.getName());
                // Without the family service the current id is 0, so no home is marked unless one
                // has id 0.
                long currentHomeId = familyService == null ? 0 : familyService.getCurrentHomeId();
                List<FamilyItem> joined = new ArrayList<>();
                List<FamilyItem> invited = new ArrayList<>();
                // A null home list gives an empty result, still reported as a success.
                if (homeBeans != null) {
                    for (HomeBean home : homeBeans) {
                        FamilyItem item = new FamilyItem(home.getHomeId(), home.getName(), home.getHomeStatus(),
                                home.getHomeId() == currentHomeId);
                        (home.getHomeStatus() == STATUS_INVITED ? invited : joined).add(item);
                    }
                }
                // The old rows are cleared only when a new list arrives, so a failed query leaves
                // the previous rows in place.
                families.clear();
                families.addAll(joined);
                families.addAll(invited);
                resultSuccess(LIST_SUCCESS, getFamilyList());
            }

            @Override
            public void onError(String errorCode, String error) {
                resultError(LIST_FAILURE, errorCode, error);
            }
        });
    }

    /** A joined family other than the current one can be switched to. */
    @Override
    public boolean checkSelectable(FamilyItem param) {
        // An invited home, the current home or a null item cannot be chosen. For example, a joined
        // home that is not current returns true.
        return param != null && param.getDealStatus() != STATUS_INVITED && !param.isSelected();
    }

    @Override
    public List<FamilyItem> getFamilyList() {
        // Returns a copy, so callers cannot change the model's list.
        return new ArrayList<>(families);
    }
}
