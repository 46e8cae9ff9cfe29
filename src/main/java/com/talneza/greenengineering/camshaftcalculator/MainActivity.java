/*
 * Hosts the two calculator screens in one container and swaps between them when the user taps one
 * of two images. On start it shows the first calculator only when a connected network is found.
 * Otherwise it shows a toast and leaves the container empty until an image is tapped. Both
 * start-up and taps go through the platform FragmentManager, so the fragments placed here must
 * extend android.app.Fragment.
 */
package com.talneza.greenengineering.camshaftcalculator;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talneza.greenengineering.camshaftcalculator.fragments.cam1calculationfragment;
import com.talneza.greenengineering.camshaftcalculator.fragments.cam2calculationfragment;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    ImageView cam1profile;
    ImageView cam2profile;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment);

        cam1profile =findViewById(R.id.acamobject1connect);
        cam2profile = findViewById(R.id.acamobject2connect);

        // The activity handles both taps itself. onClick tells them apart by comparing the clicked
        // view with these two fields.
        cam1profile.setOnClickListener(this);
        cam2profile.setOnClickListener(this);

        if (isNetworkAvailable()) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_below_id, new cam1calculationfragment());
            fragmentTransaction.commit();

        }else{
            Toast.makeText(getApplicationContext(),"You must connect Internet",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Taps do not check the network, so either calculator can still be opened offline. replace
        // drops whatever fragment the container held before.
        if(v.equals(cam1profile))
        {
            fragmentTransaction.replace(R.id.fragment_below_id, new cam1calculationfragment());
            fragmentTransaction.commit();
        }else if(v.equals(cam2profile))
        {
            fragmentTransaction.replace(R.id.fragment_below_id, new cam2calculationfragment());
            fragmentTransaction.commit();
        }

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, and the null check
        // turns that case into false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
