/*
 * Works the other way from cam1calculationfragment: from the intake open and close and exhaust
 * open and close angles it derives both durations, both lobe centers, lobe separation, advance and
 * overlap. onCreateView inflates the form, binds its views and starts loading an interstitial ad.
 * The button listener shows or requests the ad, checks and parses the four fields into the Double
 * fields, and then writes seven formatted results. requestNewInterstitial is called at start,
 * after each ad closes and when a tap finds no ad ready. It starts a load only when none is
 * running or loaded.
 */
package com.talneza.greenengineering.camshaftcalculator.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.talneza.greenengineering.camshaftcalculator.R;

import java.text.DecimalFormat;

public class cam2calculationfragment extends Fragment {

    private EditText intakeopen;
    private EditText intakeclose;
    private EditText exhaustopen;
    private EditText exhaustclose;
    private ScrollView scrollcam2;

    private Double dbintakeopen;
    private Double dbintakeclose;
    private Double dbexhaustopen;
    private Double dbexhaustclose;

    private Button calculatebutton;

    private TextView intakeduarationresult;
    private TextView exhaustdurationresult;
    private TextView lobeseperationresult;
    private TextView advanceresult;
    private TextView intakecenterresult;
    private TextView exhaustcenterresult;
    private TextView degreeoverlapresult;

    /**
     * True only after all four fields parse. Each failing path resets it and returns, and each
     * click sets it anew before reading it.
     */
    private Boolean hesaplamamodu=false;

    InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.camobject2calculationfragment, container, false);

        intakeopen=view.findViewById(R.id.intakeopenedt);
        intakeclose=view.findViewById(R.id.intakecloseedt);
        exhaustopen=view.findViewById(R.id.exhaustopenedt);
        exhaustclose=view.findViewById(R.id.exhaustcloseedt);
        scrollcam2=view.findViewById(R.id.scrollviewcam2);

        intakeduarationresult=view.findViewById(R.id.intakedurationresult);
        exhaustdurationresult=view.findViewById(R.id.exhaustdurationresult);
        lobeseperationresult=view.findViewById(R.id.lobeseperationresult);
        advanceresult=view.findViewById(R.id.advanceresult);
        intakecenterresult=view.findViewById(R.id.intakecenterresult);
        exhaustcenterresult=view.findViewById(R.id.exhaustcenterresult);
        degreeoverlapresult=view.findViewById(R.id.degreeoverlapresult);
        calculatebutton=view.findViewById(R.id.inputbutton);

        mInterstitialAd = new InterstitialAd(getContext());

        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Reloading after each close gives the next tap a chance to find an ad ready.
        mInterstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();

        calculatebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The strings are read in the order intake open, exhaust open, intake close,
                // exhaust close. They are checked below in the order intake open, intake close,
                // exhaust open, exhaust close, and only the first empty one in that order is
                // reported.
                String strintakeopen=intakeopen.getText().toString();
                String strexhaustopen=exhaustopen.getText().toString();
                String strintakeclose=intakeclose.getText().toString();
                String strexhaustclose=exhaustclose.getText().toString();

                // The ad is shown or requested on every tap before any checking, so even a tap on
                // an empty form triggers it.
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }else{
                    requestNewInterstitial();
                }

                if(strintakeopen.matches("")){
                    Toast.makeText(getActivity()
                            ,getResources().getString(R.string.enterdatavalue)
                            ,Toast.LENGTH_LONG).show();
                    hesaplamamodu=false;
                    return;
                }else if(strintakeclose.matches("")){
                    Toast.makeText(getActivity()
                            ,getResources().getString(R.string.enterdatavalue)
                            ,Toast.LENGTH_LONG).show();
                    hesaplamamodu=false;
                    return;
                }else if(strexhaustopen.matches("")){
                    Toast.makeText(getActivity()
                            ,getResources().getString(R.string.enterdatavalue)
                            ,Toast.LENGTH_LONG).show();
                    hesaplamamodu=false;
                    return;
                }else if(strexhaustclose.matches("")){
                    Toast.makeText(getActivity()
                            ,getResources().getString(R.string.enterdatavalue)
                            ,Toast.LENGTH_LONG).show();
                    hesaplamamodu=false;
                    return;
                }else{
                    try{
                        // Text that is not a number makes parseDouble throw, and the catch reports
                        // it with the same toast as an empty field. Fields assigned before the
                        // failing one keep their new values, but nothing reads them until a later
                        // click parses all four.
                        dbintakeopen=Double.parseDouble(strintakeopen);
                        dbintakeclose=Double.parseDouble(strintakeclose);
                        dbexhaustopen=Double.parseDouble(strexhaustopen);
                        dbexhaustclose=Double.parseDouble(strexhaustclose);
                        hesaplamamodu=true;
                    }catch (Exception exception){
                        Toast.makeText(getActivity()
                                ,getResources().getString(R.string.enterdatavalue)
                                ,Toast.LENGTH_LONG).show();
                        hesaplamamodu=false;
                        return;
                    }
                }
                if(hesaplamamodu){
                    // Up to three decimals with no forced integer digit, so 0.5 prints as ".5" and
                    // 110 as "110".
                    DecimalFormat decimalFormat=new DecimalFormat(".###");
                    scrollcam2.fullScroll(ScrollView.FOCUS_DOWN);

                    // Example with intake open 4, intake close 36, exhaust open 44 and exhaust
                    // close -4. Intake duration is 36+180+4 = 220, and exhaust duration is
                    // 44+180-4 = 220.
                    Double intakeduaration=dbintakeclose+180+dbintakeopen;
                    Double exhaustduration=dbexhaustopen+180+dbexhaustclose;
                    // Continuing the example, the intake center is (36+180-4)/2 = 106 and the
                    // exhaust center is (44+180+4)/2 = 114.
                    Double intakecenter = (dbintakeclose+180-dbintakeopen)/2;
                    Double exhaustcenter = (dbexhaustopen+180-dbexhaustclose)/2;
                    // Lobe separation is the mean of the two centers, (114+106)/2 = 110. Advance
                    // is how far the exhaust center sits past it, 114-110 = 4. These are the
                    // inputs that cam1calculationfragment turns into the four angles of this
                    // example.
                    Double lobeseperation = (exhaustcenter+intakecenter)/2;
                    Double advance = exhaustcenter - lobeseperation;
                    // Overlap is exhaust close plus intake open, -4+4 = 0 in the example, the same
                    // sum cam1calculationfragment reports.
                    Double degreeoverlap=dbexhaustclose+dbintakeopen;

                    // decimalFormat rounds to at most three decimals, such as "108.75".
                    intakeduarationresult.setText(decimalFormat.format(intakeduaration));
                    exhaustdurationresult.setText(decimalFormat.format(exhaustduration));
                    lobeseperationresult.setText(decimalFormat.format(lobeseperation));
                    advanceresult.setText(decimalFormat.format(advance));
                    intakecenterresult.setText(decimalFormat.format(intakecenter));
                    exhaustcenterresult.setText(decimalFormat.format(exhaustcenter));
                    degreeoverlapresult.setText(decimalFormat.format(degreeoverlap));
                }
            }
        });
        return view;
    }

    /**
     * Skips the request while a load is running or an ad is already loaded, so repeated calls from
     * view creation, ad close and taps do not stack loads.
     */
    private void requestNewInterstitial() {
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }
}
