/*
 * Shows a full-screen grid of other apps read from a JSON feed, with two buttons to leave. The
 * first visit that finds a network clears CC.testflag and starts GetApps, which fills the static
 * moreId and CC.moreIMG lists off the UI thread and then builds the grid through setGridData.
 * Later visits skip the fetch and reuse those lists. Tapping a tile opens the store page for that
 * entry's id.
 */
package com.bravebex.race.fcrs.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreApps extends Activity implements View.OnClickListener {

    ImageView iv_no, iv_yes;
    /**
     * Feed address; GetApps requests it with GET.
     */
    private static String url = "http://moreapps.example/SpecialMoreapps/json.php?categoryName=com.appstore";
    /**
     * Name of the JSON array of app entries; each entry gives an id under link_path and an image
     * file name under logo.
     */
    private static final String TAG_APPS = "frontlink";
    private static final String LOGO = "logo";
    /**
     * Static, so it outlives this activity and serves later visits; it stays null until a GetApps
     * run assigns it.
     */
    static ArrayList<String> moreId;

    GridView gridView;
    // JSON Node names

    private static final String ID = "link_path";

    JSONArray apps = null;

    MoreApps_Adapter mAdapter;
    ProgressBar googleProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.moreapps);
        iv_no = findViewById(R.id.iv_no);
        iv_yes = findViewById(R.id.iv_yes);
        iv_no.setOnClickListener(this);
        iv_yes.setOnClickListener(this);

        googleProgress = findViewById(R.id.ss_progress);
        gridView = findViewById(R.id.ss_gridview);

        // While CC.testflag is true, a fetch starts only when the device is online; an offline
        // first visit leaves the flag set, so the next visit tries again.
        if (CC.testflag) {
            if (isOnline()) {
                CC.testflag = false;
                new GetApps().execute();
            }
        } else {
            googleProgress.setVisibility(View.INVISIBLE);

            // Later visits rebuild the grid from the cached lists whenever they are non-empty,
            // whether online or not. They are null until the first fetch assigns them.
            if (!isOnline() && moreId != null && (moreId.size() != 0)) {

                mAdapter = new MoreApps_Adapter(MoreApps.this, moreId,
                        CC.moreIMG);
                gridView.setAdapter(mAdapter);

            } else {
                if (CC.testflag) {
                    try {
                        CC.testflag = false;
                        new GetApps().execute();
                    } catch (Exception e) {}
                } else {
                    try {
                        // Any exception here, including a null moreId because the fetch has not
                        // assigned it yet, is dropped and leaves the grid empty.
                        if (moreId.size() != 0) {

                            mAdapter = new MoreApps_Adapter(MoreApps.this,
                                    moreId, CC.moreIMG);
                            gridView.setAdapter(mAdapter);
                        }
                    } catch (Exception e) {
                    }

                }
            }
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes moreId, which stays parallel to CC.moreIMG because GetApps
                // fills both together.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + moreId.get(position)));
                startActivity(rateIntent);
            }
        });
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // An active network that is connected or still connecting counts as online; no active
        // network counts as offline.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Runs from onPostExecute on the UI thread; an empty result leaves the grid without an
     * adapter.
     */
    public void setGridData() {
        try {
            if (moreId.size() > 0) {
                mAdapter = new MoreApps_Adapter(MoreApps.this, moreId,
                        CC.moreIMG);
                gridView.setAdapter(mAdapter);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_no) {


            // No relaunches the game in a new AndroidLauncher, because moreapps finished the old
            // one.
            Intent i = new Intent(getApplicationContext(), AndroidLauncher.class);
            startActivity(i);
            finish();

        }
        if (v.getId() == R.id.iv_yes) {
            // Yes only finishes this screen and starts nothing.
            finish();
        }
    }

    /**
     * Back is ignored, so only the two buttons leave this screen.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread,
     * so the lists are written off the UI thread and read only after that work ends.
     */
    private class GetApps extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            googleProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);

            Log.d("Response: ", "> " + jsonStr);

            // Both lists are replaced with empty ones before parsing, so a null response, or JSON
            // that fails before its first entry, ends with empty lists and no grid.
            moreId = new ArrayList<String>();
            CC.moreIMG = new ArrayList<String>();

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    apps = jsonObj.getJSONArray(TAG_APPS);

                    // looping through all apps
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject c = apps.getJSONObject(i);

                        String id = c.getString(ID);
                        String logo = c.getString(LOGO);

                        Log.e("hello", id + "name=" + logo);
                        // Entries whose logo contains comappstore.png are dropped. Every other
                        // entry adds its id and its prefixed logo address together, which keeps
                        // the two lists index-aligned. For example, logos a.png, comappstore.png
                        // and b.png give two items in each list, at positions 0 and 1.
                        if (logo.indexOf("comappstore.png") == -1) {
                            moreId.add(id);
                            CC.moreIMG
                                    .add("http://moreapps.example/SpecialMoreapps/"
                                            + logo);
                        } else {
                            Log.e("ellssss", "esllllllllll");
                        }
                    }
                } catch (JSONException e) {
                    // A JSON error partway through keeps the entries already added.
                    e.printStackTrace();
                }

            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The progress bar hides whether or not the fetch returned any entries.
            googleProgress.setVisibility(View.GONE);
            setGridData();
        }

    }
}
