/*
 * Builds a save request from four strings only when getObservable is called, and chooses its form
 * by kind. Kind 0 builds an ActivitiesPostActivity release request, and any other kind builds an
 * AddCommunityActivity save-community request. The same BaseActivity field is cast to whichever
 * activity the kind selects.
 */
package com.raldavik.app.activity;

import com.raldavik.app.http.RequestUtil;
import com.raldavik.mylibrary.app.BaseActivity;

public final class ActivitiesPostObservableProvider implements RequestUtil.ObservableProvider {
    public final int kind;
    public final BaseActivity activity;
    public final String title;
    public final String category;
    public final String city;
    public final String keyword;

    public ActivitiesPostObservableProvider(BaseActivity activity, int kind, String title, String category, String city, String keyword) {
        this.kind = kind;
        this.activity = activity;
        this.title = title;
        this.category = category;
        this.city = city;
        this.keyword = keyword;
    }

    @Override
    public final ob.d_2 getObservable() {
        // The kind and the activity type must agree. Kind 0 with anything other than an
        // ActivitiesPostActivity throws ClassCastException here, and so does any other kind with
        // anything other than an AddCommunityActivity.
        switch (this.kind) {
            case 0:
                return ActivitiesPostActivity.forwardReleaseRequest((ActivitiesPostActivity) this.activity, this.title, this.category, this.city, this.keyword);

            default:
                return AddCommunityActivity.createSaveCommunityRequest((AddCommunityActivity) this.activity, this.title, this.category, this.city, this.keyword);
        }
    }
}
