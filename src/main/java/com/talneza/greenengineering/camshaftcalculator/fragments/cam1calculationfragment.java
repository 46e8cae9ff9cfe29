/*
 * Turns four camshaft inputs (intake and exhaust duration, lobe separation and advance) into valve
 * open and close angles, lobe centers and overlap. onCreateView inflates the form, binds its views
 * and starts loading an interstitial ad. The button's listener then checks the four fields, parses
 * them into the Double fields and writes seven formatted results. The ad object is shared by the
 * listener and requestNewInterstitial, which reloads after each close. The formulas invert those
 * in cam2calculationfragment, so feeding this screen's four open and close results into that
 * screen gives back the same durations, separation and advance.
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

public class cam1calculationfragment extends Fragment {

    private EditText intakeduration;
    private EditText exhaustduration;
    private EditText lobeseperation;
    private EditText advance;

    private Double dbintakeduration;
    private Double dbexhaustduration;
    private Double dblobeseperation;
    private Double dbadvance;

    private TextView intakeopenresult;
    private TextView intakecloseresult;
    private TextView exhaustopenresult;
    private TextView exhaustcloseresult;
    private TextView intakecenterresult;
    private TextView exhaustcenterresult;
    private TextView degreeoverlapresult;
    private ScrollView scrollcam1;

    /**
     * Set true only after all four fields parse. Every early return in the click handler sets it
     * false, and each click rewrites it before reading it, so no value carries over from an
     * earlier click.
     */
    private Boolean hesaplamamodu=false;

    private Button calculatebutton;

    InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.camobject1calculationfragment, container, false);

        intakeduration=view.findViewById(R.id.intakedurationedt);
        exhaustduration=view.findViewById(R.id.exhaustdurationinput);
        lobeseperation=view.findViewById(R.id.lobeseperationinput);
        advance=view.findViewById(R.id.advanceinput);
        scrollcam1=view.findViewById(R.id.scroolviewcam1);

        intakeopenresult=view.findViewById(R.id.intakeopenresult);
        intakecloseresult=view.findViewById(R.id.intakecloseresult);
        exhaustopenresult=view.findViewById(R.id.exhaustopenresult);
        exhaustcloseresult=view.findViewById(R.id.exhaustcloseresult);
        intakecenterresult=view.findViewById(R.id.intakecenterresult);
        exhaustcenterresult=view.findViewById(R.id.exhaustcenterresult);
        degreeoverlapresult=view.findViewById(R.id.degreeoverlapresult);
        calculatebutton=view.findViewById(R.id.inputbutton);

        mInterstitialAd = new InterstitialAd(getContext());

        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Reloading on close lets the next calculate tap find an ad ready. requestNewInterstitial
        // ignores the call if a load is already running.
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
                    // The ad is shown, or a load is started, on every tap before the inputs are
                    // checked, so a tap on an empty form still triggers it.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        requestNewInterstitial();
                    }
                    String strintakedur=intakeduration.getText().toString();
                    String strexhaustdur=exhaustduration.getText().toString();
                    String strlobeseperation=lobeseperation.getText().toString();
                    String stradvance=advance.getText().toString();

                // Fields are checked in the order intake duration, exhaust duration, lobe
                // separation, advance. Only the first empty one produces the toast, and the
                // handler then returns without touching the results.
                if(strintakedur.matches("")){
                    Toast.makeText(getActivity()
                            ,getResources().getString(R.string.enterdatavalue)
                            ,Toast.LENGTH_LONG).show();
                    hesaplamamodu=false;
                    return;
                }else if(strexhaustdur.matches("")){
                    Toast.makeText(getActivity()
                            ,getResources().getString(R.string.enterdatavalue)
                            ,Toast.LENGTH_LONG).show();
                    hesaplamamodu=false;
                    return;
                }else if(strlobeseperation.matches("")){
                    Toast.makeText(getActivity()
                            ,getResources().getString(R.string.enterdatavalue)
                            ,Toast.LENGTH_LONG).show();
                    hesaplamamodu=false;
                    return;
                }else if(stradvance.matches("")){
                    Toast.makeText(getActivity()
                            ,getResources().getString(R.string.enterdatavalue)
                            ,Toast.LENGTH_LONG).show();
                    hesaplamamodu=false;
                    return;
                }else{
                    try{
                        // Text that is not a number makes parseDouble throw, and the catch below
                        // reports it with the same toast as an empty field. Fields assigned before
                        // the failing one keep their new values, but nothing reads them until a
                        // later click parses all four.
                        dbintakeduration=Double.parseDouble(strintakedur);
                        dbexhaustduration=Double.parseDouble(strexhaustdur);
                        dblobeseperation=Double.parseDouble(strlobeseperation);
                        dbadvance=Double.parseDouble(stradvance);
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
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        requestNewInterstitial();
                    }
                    // The pattern keeps up to three decimals and forces no integer digit, so 0.5
                    // prints as ".5" while 4 prints as "4".
                    DecimalFormat decimalFormat=new DecimalFormat(".###");
                    // Scrolls the form to its bottom before the results are written.
                    scrollcam1.fullScroll(ScrollView.FOCUS_DOWN);

                        // Example with intake and exhaust duration 220, lobe separation 110 and
                        // advance 4. Intake opens at -110+4+110 = 4 and closes at 110-4+110-180 =
                        // 36. Exhaust opens at 110+4+110-180 = 44 and closes at -110-4+110 = -4.
                        // The intake and exhaust centers are 106 and 114.
                        Double intakeopen=-dblobeseperation+dbadvance+(dbintakeduration/2);
                        Double intakeclose=dblobeseperation-dbadvance+(dbintakeduration/2)-180;
                        Double exhaustopen=dblobeseperation+dbadvance+(dbexhaustduration/2)-180;
                        Double exhaustclose=-dblobeseperation-dbadvance+(dbexhaustduration/2);
                        Double intakecenter=dblobeseperation-dbadvance;
                        Double exhaustcenter=dblobeseperation+dbadvance;
                        // Overlap is intake open plus exhaust close, 4 + (-4) = 0 in the example.
                        // The sum is not clamped, so it can come out negative.
                        Double degreeoverlap=intakeopen+exhaustclose;


                    // decimalFormat rounds to at most three decimals, such as "108.75".
                    intakeopenresult.setText(decimalFormat.format(intakeopen));
                    intakecloseresult.setText(decimalFormat.format(intakeclose));
                    exhaustopenresult.setText(decimalFormat.format(exhaustopen));
                    exhaustcloseresult.setText(decimalFormat.format(exhaustclose));
                    intakecenterresult.setText(decimalFormat.format(intakecenter));
                    exhaustcenterresult.setText(decimalFormat.format(exhaustcenter));
                    degreeoverlapresult.setText(decimalFormat.format(degreeoverlap));
                }
            }
        });



        return view;
    }

    /**
     * Starts a load only when none is running and none is already loaded. This keeps the callers
     * in view creation, ad close and the click handler from queueing duplicate requests.
     */
    private void requestNewInterstitial() {
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

}
