package com.bravevo.zero.crazystories;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Settings screen. It picks the seconds per turn (or no timer) and the number of rounds, then
 * opens Juego, showing an interstitial ad first when one has loaded.
 */
public class Config extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    //Declaramos un reproductor y una cadena
    private MediaPlayer click;
    private String segundos;
    private Intent intent;
    private int turnosInt;
    //Declaramos la variable booleana del temporizador
    private boolean temporizador;
    private String turnosStr;
    //Tenemos que crear dos array, uno para cada spinner con elementos string ya que el spinner visualiza
    //Los elementos de una array
    String[] tiempos;
    String[] turnosSpin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The last entry is the localized "none" text. Selecting it turns the timer off instead of
        // changing segundos.
        tiempos = new String[]{"100", "80", "60", "40", "20", getString(R.string.nada)};
        turnosSpin = new String[]{"1","2","3","4","5","6"};
        // Matches tiempos[2], which setSelection(2) picks below, so segundos holds a number before
        // any selection event arrives.
        segundos = "60";
        //Inicializamos Mobile Ads
        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
        //Definimos una instancia InterstitialAd y cargamos el anuncio pasando el contexto
        mInterstitialAd = new InterstitialAd(this);
        //Tienes que crear el id de la unidad de anuncio de la cónfiguración
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        setContentView(R.layout.activity_config);
        click = MediaPlayer.create(this, R.raw.click);
        //Declaramos las entradas del sistema, en este caso los dos spinner
        // y asignamos la id del layout.xml de la actividad
        final Spinner spinner = findViewById(R.id.simpleSpinner);
        Spinner spinner2 = findViewById(R.id.simpleSpinner2);
        //Las entradas del sistema necesitan los elementos que la van a ser visualizados por ello
        //Utilizamos un Adaptador para conectarlos
        //Pasamos el contexto, el layout de uno de los elementos predeterminado
        //Y los elementos tomándolos del array que definimos anteriormente
        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item,tiempos);
        ArrayAdapter adapter2 = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item,turnosSpin);
        //Definimos el adapter, pero hay que decirle también como quueremos que visualice los elementos
        //Utilizaremos un layout pre-definido, en este caso es para una lista desplegada
        //Con lo cual estamos dando el aspecto a los elementos del spinner
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Lo uniemos el adaptador al spinner con setAdapter(adapter)
        spinner.setAdapter(adapter);
        spinner2.setAdapter(adapter2);
        temporizador=true;
        // Index 2 is "60", the same as the segundos default.
        spinner.setSelection(2);
        //Solicitamos un anuncio
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        //Indicamos que elemento es el que va a estar pendiente de las consecuencias con findViewById(R.id.jugar)
        Button btn = findViewById(R.id.jugar);
        //Asignamos 1 en caso de que no se seleccione ningún turno
        turnosStr = "1";
        turnosInt=1;
        //Indicaremos que actúe cuando el usuario pulse el botón (Activity Config)
        btn.setOnClickListener(new View.OnClickListener() {
            //Definimos el método que queremos que se produzca cuando se pulse el botón
            public void onClick(View v) {
                click.start();
                //Definimos una forma de vinculación entre la actividad Config y la cctividad Juego
                //a intent le vamos incrustando las características con .putExtra
                intent = new Intent(Config.this,Juego.class);
                // Cannot fail to parse, because turnosStr only ever holds "1" or an entry of
                // turnosSpin, all numeric.
                turnosInt = Integer.parseInt(turnosStr);
                // The keys "turnos", "temporizador" and "Segundos" must match the names Juego
                // reads, including the capital S.
                intent.putExtra("turnos",turnosInt);
                intent.putExtra("temporizador",temporizador);
                intent.putExtra("Segundos",segundos);
                //Si el anuncio está cargado se muestra; si no, pasamos directamente al juego
                if (mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG","The interstitial wasn't loaded yet.");
                    startActivity(intent);
                }
            }
        });
        //Los spinner los tratamos de otra manera, ya que necesitamos que actúen ante la selección
        //Para ello utilizamos un setOnItemSelectedListener
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            //Este nos obliga a implementar dos métodos:
            //uno cuando algo se selecciona onItemSelected(...)
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                //Utilizamos un if para saber que elemento es y lo almacenamos como un string
                if (tiempos[position].equals(getString(R.string.nada))){
                    // segundos keeps its last numeric value, so Juego can still parse it while the
                    // timer is off.
                    temporizador = false;
                } else {
                    temporizador = true;
                    segundos = tiempos[position];
                }
            }
            //Y otro cuando no elegimos nada
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored as text and parsed only when the play button is pressed.
                turnosStr = turnosSpin[position];
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() { }
            @Override
            public void onAdOpened() { }
            @Override
            public void onAdLeftApplication() { }
            @Override
            public void onAdClosed() {
                // show() is only called from the play button after intent is set, so intent is
                // never null here.
                startActivity(intent);
            }
            @Override
            public void onAdFailedToLoad(int i) { }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        click.release();
    }
}
