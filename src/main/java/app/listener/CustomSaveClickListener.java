package app.listener;

import android.os.Bundle;
import android.view.View;

import app.dialog.WarningDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galvivo.truth_or_dare_indonesia.R;
import com.galvivo.truth_or_dare_indonesia.activity.CustomActivity;
import com.galvivo.truth_or_dare_indonesia.database.AppDatabase;
import com.galvivo.truth_or_dare_indonesia.database.PreferenceEntity;

import core.AnalyticsEvents;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tracking.FirebaseAnalyticsHolder;
import util.StringUtils;

public final class CustomSaveClickListener implements View.OnClickListener {
    public final int mode;
    public final CustomActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                this.activity.onBackPressed();
                return;
            }
            default: {
                CustomActivity activity = this.activity;
                List<String> lines = StringUtils.lines(activity.viewMain.editTruth.getText().toString());
                // A special first line turns off the ads
                boolean bypass;
                if (lines.size() >= 1) {
                    bypass = "ini_gamenya_sari".equals(lines.get(0));
                } else {
                    bypass = false;
                }
                if (bypass) {
                    FirebaseAnalytics analytics = FirebaseAnalyticsHolder.getAnalytics(AnalyticsEvents.INSTANCE);
                    Bundle bundle = new Bundle();
                    analytics.a.zzx("tod_bypass_ads", bundle);
                    AppDatabase db = activity.db;
                    PreferenceEntity entity = db.preferenceDao().getPreference();
                    if (entity == null) {
                        db.preferenceDao().insert(new PreferenceEntity(0, null, false, null, false, 0, null, false, false, false,
                                false, false, false, null, null, null, null, null, 262143));
                        entity = db.preferenceDao().getPreference();
                        Objects.requireNonNull(entity);
                    }
                    entity.adFree = true;
                    activity.db.preferenceDao().update(entity);
                }
                WarningDialog dialog;
                if (bypass) {
                    dialog = new WarningDialog();
                    dialog.type = "success";
                    dialog.title = "Hai Sari :)";
                    dialog.message = "Selamat bermain tanpa iklan...";
                    dialog.buttonText = "OK";
                    dialog.onButtonClick = new ActionClickListener(dialog, activity);
                } else {
                    ArrayList<String> truths = new ArrayList<>();
                    Iterator<String> iterator = StringUtils.lines(activity.viewMain.editTruth.getText().toString()).iterator();
                    while (iterator.hasNext()) {
                        String line = StringUtils.trim(iterator.next()).toString();
                        if (!truths.contains(line) && line.length() > 0) {
                            truths.add(line);
                        }
                    }
                    ArrayList<String> dares = new ArrayList<>();
                    Iterator<String> iterator1 = StringUtils.lines(activity.viewMain.editDare.getText().toString()).iterator();
                    while (iterator1.hasNext()) {
                        String line = StringUtils.trim(iterator1.next()).toString();
                        if (!dares.contains(line) && line.length() > 0) {
                            dares.add(line);
                        }
                    }
                    if (truths.size() > 0 && dares.size() > 0) {
                        AppDatabase db = activity.db;
                        PreferenceEntity entity = db.preferenceDao().getPreference();
                        if (entity == null) {
                            db.preferenceDao().insert(new PreferenceEntity(0, null, false, null, false, 0, null, false, false, false,
                                    false, false, false, null, null, null, null, null, 262143));
                            entity = db.preferenceDao().getPreference();
                            Objects.requireNonNull(entity);
                        }
                        entity.customTruths.clear();
                        entity.customTruths.addAll(truths);
                        entity.customDares.clear();
                        entity.customDares.addAll(dares);
                        activity.db.preferenceDao().update(entity);
                        WarningDialog saved = new WarningDialog();
                        saved.type = "success";
                        saved.title = activity.getString(R.string.success);
                        saved.message = activity.getString(R.string.msg_custom_saved);
                        saved.buttonText = activity.getString(R.string.ok);
                        saved.show(activity);
                        FirebaseAnalytics analytics = FirebaseAnalyticsHolder.getAnalytics(AnalyticsEvents.INSTANCE);
                        Bundle bundle = new Bundle();
                        analytics.a.zzx("tod_save_custom", bundle);
                        return;
                    }
                    FirebaseAnalytics analytics = FirebaseAnalyticsHolder.getAnalytics(AnalyticsEvents.INSTANCE);
                    Bundle bundle = new Bundle();
                    analytics.a.zzx("tod_save_custom_empty", bundle);
                    dialog = new WarningDialog();
                    dialog.type = "warning";
                    dialog.message = activity.getString(R.string.msg_custom_tod_empty);
                    dialog.buttonText = activity.getString(R.string.ok);
                }
                dialog.show(activity);
                return;
            }
        }
    }

    public CustomSaveClickListener(CustomActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
