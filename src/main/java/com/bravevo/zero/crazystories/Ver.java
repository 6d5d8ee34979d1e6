/*
 * Shows a story passed in the "historia" extra and lets the user share it, save it under a name,
 * or leave. The intent field is shared state: onCreate points it at MainActivity, the dialog
 * buttons replace it, and both the ad's close callback and onBackPressed start whatever it holds.
 * When the interstitial is loaded, a dialog choice only shows the ad, and navigation waits for
 * onAdClosed; otherwise the target starts at once.
 */
package com.bravevo.zero.crazystories;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class Ver extends AppCompatActivity {
   /**
    * Filled in pairs, name then story, on each accepted save; it is created only in onCreate, so
    * saving twice on one screen sends four entries (name, story, name, story).
    */
   protected ArrayList<String> historiaGuardada;
   /**
    * Starts out pointing at MainActivity, so back, or an ad closed before any dialog choice,
    * returns there.
    */
   private Intent intent;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver);
        MobileAds.initialize(Ver.this,"ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        intent = new Intent(Ver.this, MainActivity.class);
        final Typeface font;
        Button siguiente;
        Button compartir;
        Button compartirwa;
        final AlertDialog.Builder alert;
        final TextView ver=findViewById(R.id.ver);

        font = Typeface.createFromAsset(getAssets(), "fonts/new.ttf");
        final String historia = (String)getIntent().getSerializableExtra("historia");

        // Loaded once here; the dialog buttons check isLoaded to decide between showing the ad and
        // navigating directly.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        ver.setTypeface(font);
        ver.setText(historia);
        ver.setMovementMethod(new ScrollingMovementMethod());
        siguiente= findViewById(R.id.Fin);

        alert=new AlertDialog.Builder(Ver.this);
        historiaGuardada= new ArrayList<String>();

        compartir=findViewById(R.id.compartir);
        compartir.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Both share buttons send the same text, the story with the hashtag appended.
                sendIntent.putExtra(Intent.EXTRA_TEXT, historia+" #CrazyStories");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });

        compartirwa = findViewById(R.id.compartirwa);
        compartirwa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Limits the share to one package; if it is not installed, the
                // ActivityNotFoundException is caught and ignored, so the tap does nothing.
                sendIntent.setPackage("com.whatsapp");
                sendIntent.putExtra(Intent.EXTRA_TEXT, historia+" #CrazyStories");
                sendIntent.setType("text/plain");
                try {
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException ex) {
                }
            }
        });
        // The builder is reused across taps; each tap sets a fresh EditText and both buttons
        // before show, so an earlier input field is never reused.
        siguiente.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                String mensaje = Ver.this.getString(R.string.mensaje1);
                alert.setMessage(mensaje);
                final EditText input = new EditText(Ver.this);
                String hint = Ver.this.getString(R.string.hintMensaje);
                input.setHint(hint);
                alert.setView(input);

                String opcion1 = Ver.this.getString(R.string.opcionSi);
                alert.setPositiveButton(opcion1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String nombre = input.getText().toString();

                        // An empty name only shows a toast and leaves the story unsaved; the
                        // dialog still closes and no screen is started.
                        if (nombre.equals("")) {
                            String ERROR = Ver.this.getString(R.string.Toast1);
                            Toast.makeText(Ver.this, ERROR, Toast.LENGTH_SHORT).show();
                        } else {
                            historiaGuardada.add(nombre);
                            historiaGuardada.add(historia);

                            String toast1= Ver.this.getString(R.string.Toast2);
                            Toast.makeText(getApplicationContext(), nombre + toast1, Toast.LENGTH_LONG).show();
                            // The field is replaced rather than a local variable being used, which
                            // lets onAdClosed open the saved-stories screen after the ad.
                            intent = new Intent(Ver.this, HistoriasGuardadas.class);
                            intent.putExtra("historia", historiaGuardada);

                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                                startActivity(intent);
                            }

                        }
                    }
                });

                String opcion2 = Ver.this.getString(R.string.opcionNO);
                alert.setNegativeButton(opcion2,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                 // Follows the same ad-or-navigate path as saving, but returns to
                                 // MainActivity with nothing saved.
                                 intent = new Intent(Ver.this, MainActivity.class);

                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                    startActivity(intent);
                                }                            }
                        });
                alert.show();
            }
        });



        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

            }
            @Override
            public void onAdFailedToLoad(int errorCode) {


            }
            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // After an ad, navigation happens only here, using whichever target the dialog
                // last set.
                Ver.this.startActivity(intent);
            }
        });
    }






    /**
     * This does not call super. It starts the current intent and finishes this screen.
     */
    @Override
    public void onBackPressed() {

        // If a dialog choice already changed the field, back goes to that screen instead of
        // MainActivity.
        Ver.this.startActivity(intent);
        finish();

    }
}
