/*
 * Home screen. Each button plays the click sound and opens either player setup (Jugadores) or the
 * saved stories (HistoriasGuardadas), then swaps that button's background. Tapping the logo a
 * fixed number of times shows a long toast. The click player is created in onCreate and released
 * in onDestroy.
 */
package com.bravevo.zero.crazystories;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {
	private MediaPlayer click;
	/**
	 * Counts logo taps. Because the check uses ==, only the 30th tap shows the toast; later taps
	 * keep counting but never match again.
	 */
	private int veces;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		click = MediaPlayer.create(this, R.raw.click);

		final Button Nuevo = findViewById(R.id.Nuevo);
		ImageView logo = findViewById(R.id.logo);
		//Inicilizar veces
		veces=0;
		logo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				veces++;
				if (veces==30){
					click.start();
					Toast.makeText(MainActivity.this, "Agradecimientos a Ana, Luis, Marta, Pablo, Elena, Jorge, Nuria y todos los que han probado este juego", Toast.LENGTH_LONG).show();
				}
			}
		});

		Nuevo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				click.start();
				Intent intent = new Intent(MainActivity.this, Jugadores.class);
				startActivity(intent);
				// The pressed background is set after the new screen starts, and nothing in this
				// class restores it.
				Nuevo.setBackgroundResource(R.drawable.botonnuevop);
			}
		});

		final Button verHist = findViewById(R.id.misHistoriasBtn);
		verHist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				click.start();
				verHist.setBackgroundResource(R.drawable.mishistoriasp);
				Intent intent = new Intent(MainActivity.this, HistoriasGuardadas.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back sends the user to the device home screen with a new-task HOME intent instead of
		// returning through the back stack, then finishes this activity.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		click.release();
	}
}
