/*
 * Patient tab header that, through loadInfo, fetches one icon record for the current doctor id
 * using MtThread and then shows or hides an icon and its label. loadInfo must run before updateUI,
 * because updateUI cancels the spinner that loadInfo creates. downloadData fills iconInfo. On an
 * exception it substitutes a placeholder whose id "-1" makes updateUI hide the icon. onClick
 * handles no ids.
 */
package com.dorronia.docapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorronia.docapp.addon.DOCAppMain;
import com.dorronia.docapp.addon.Utilities;
import com.cloudninedevelopmentllc.LawrenceJindra_200.R;
import com.mt.mtframework.MtThread;
import com.mt.mtframework.MtView;
import com.mt.mtframework.VoidFunction;

public class PatientView extends MtView implements View.OnClickListener {
    public static final int VIEW_RESOURCE_ID = R.layout.patient_tab_view;
    public static DBStore db;
    private ProgressDialog mLoading;

    public PatientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PatientView(Context context) {
        super(context);
    }

    @Override
    public void OnInflated() {
        final TextView text = (TextView) findViewById(R.id.patient_text);
        Typeface tp = Typeface.create("georgia", Typeface.BOLD_ITALIC);
        text.setTypeface(tp, Typeface.BOLD_ITALIC);
        // This size uses the default unit, while the icon label below is sized explicitly in dip.
        text.setTextSize(25);
        text.setTextColor(Color.DKGRAY);
        text.setText("Patient");

        final TextView iconlabel = (TextView) findViewById(R.id.icon_label);
        iconlabel.setTypeface(Typeface.create("arial", Typeface.BOLD), Typeface.BOLD);
        iconlabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.5f);

    }

    @Override
    public void viewWillAppear() {

        // The toast appears only when there is no network and no cached check data, so offline use
        // with cached data stays silent.
        if (!DOCMain.isNetwork && DOCAppMain.mCheckData == null) {
            Toast.makeText(getContext(), StaticData.ConnError, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void viewWillDisappear() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    public void loadInfo() {
        mLoading = new ProgressDialog(getContext());
        mLoading.setMessage("Loading data ...");
        mLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mLoading.setCancelable(false);
        mLoading.show();
        VoidFunction threadFunc = new VoidFunction() {
            @Override
            public void Function() {
                downloadData();
            }
        };

        VoidFunction uiFunc = new VoidFunction() {
            @Override
            public void Function() {
                try {
                    updateUI();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        new MtThread().execute(threadFunc, uiFunc);
    }

    protected void updateUI() {
        mLoading.cancel();
        mLoading = null;

        // There are three outcomes. A null record or an id of "-1" hides both icon and label; any
        // other id shows them with the record's image and title.
        if (iconInfo != null) {
            if (iconInfo.mId.equals("-1")) {
                findViewById(R.id.icon_patient).setVisibility(View.INVISIBLE);
                findViewById(R.id.icon_label).setVisibility(View.INVISIBLE);

            } else {
                findViewById(R.id.icon_patient).setVisibility(View.VISIBLE);
                findViewById(R.id.icon_label).setVisibility(View.VISIBLE);

                String iconName = iconInfo.mImageURL;

                // Android resource names are lowercase, so the image name is lowercased before
                // lookup, turning "Icon5" into "icon5".
                iconName = iconName.toLowerCase();
                ImageView infoItems = (ImageView) findViewById(R.id.icon_patient);

                infoItems.setImageResource(Utilities.getDrawableResourceIdentifier(this.getContext(), iconName));
                TextView iconLabel = (TextView) findViewById(R.id.icon_label);

                // The label always shows the title in upper case.
                iconLabel.setText(iconInfo.mTitle.toUpperCase());
            }
        } else {
            findViewById(R.id.icon_patient).setVisibility(View.INVISIBLE);
            findViewById(R.id.icon_label).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Written by downloadData and read by updateUI.
     */
    private PatientDataHolder iconInfo = null;

    protected void downloadData() {
        try {
            iconInfo = PatientDataHolder.getIconInfo(StaticData.varDocId, DOCMain.isNetwork);
        } catch (Exception e) {
            // The placeholder's "-1" id is what updateUI checks to hide the icon, so its image and
            // title are never shown.
            iconInfo = new PatientDataHolder();
            iconInfo.mImageURL = "icon5";
            iconInfo.mTitle = "Title";
            iconInfo.mId = "-1";
        }
    }
}
