package com.bravevo.zero.crazystories;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Game screen. Each entry of jugadoresFinal is one turn in which that player writes a piece. After
 * the last turn the pieces are joined and passed to Ver.
 */
public class Juego extends AppCompatActivity {
    //Declaramos un controlador para el tiempo
    protected CountDownTimer yourCountDownTimer;
    //Declaramos el TextView que mostrará el aviso que indicará el tiempo restante
    protected TextView aviso;
    //Declaramos el botón de siguiente
    protected Button siguiente;
    //Declaramos un TextView para el nombre del jugador
    protected TextView jugador;
    //Declaramos variable que indicara el numero de turnos
    protected int numTurn;
    //Declaramos el TextView para el turno
    protected TextView turno;
    //Declaramo una variable para el vibrador
    protected Vibrator vi;
    //Declaramos variable para el sonido de botón pulsado
    protected MediaPlayer ring;
    //Declaramos una variable contadora
    protected int count;
    //Declaramos una variable Array de las historias
    protected ArrayList<String>historias;
    //Declaramos una variable con el String de historia
    protected String historiaStr;
    //Declaramos variable para la EditText
    protected EditText entradaHistoria;
    //Declaramos una variable booleana que indica la cuenta atrás está en marcha
    protected boolean isRunning;

    //Creamos un objeto Database
    protected MySQLiteHelper db;

    //Creamos un arrayList por ejemplo de personas
    protected ArrayList<Player> jugadoresP;
    protected ArrayList<String>jugadoresFinal;
    protected ArrayList<String>jugadores;
    //Variable partida
    protected int partida;
    //Definimos un tope para las partidas
    protected int tope;
    //Declara segundos como int
    protected int segundosInt;
    //Definimos una variable segundos como String, segundos y turnosStr están en config
    protected String segundos;
    //Definimos una variable turnos en la que almacenaremos los turnos que el usuario haya elegido
    protected int turnos;
    //Declaramos la variable booleana del temporizador
    protected boolean temporizador;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_juego);

        //Inicializamos temporizador a true
        this.temporizador = true;
        //Inicializamos un tiempo de 60
        this.segundos="60";
        //Turnos inicializado a 1
        this.turnos=1;
        ring = MediaPlayer.create(this, R.raw.sms);

        //Creamos un objeto jugador para guardarlos
        this.jugadoresP = new ArrayList<>();

        //Creamos un arrayList de los nombres solo para trabajar con ellos
        this.jugadores = new ArrayList<>();
        //Inicializamos el objeto DB
        this.db = new MySQLiteHelper(this);
        //Almacenamos al array de jugadores los datos de los jugadores de la Base de Datos
        jugadoresP = db.getAllPlayers();

        //Cargamos los datos de Player al array String jugadores
        for (int i = 0; i < jugadoresP.size(); i++) {
            jugadores.add(jugadoresP.get(i).getPlayer());
        }

        //Recogemos el valor del temporizador desde Config
        this.segundos = getIntent().getStringExtra("Segundos");
        // Expects to be started from Config. getExtras() is null when no extras were sent.
        this.temporizador = getIntent().getExtras().getBoolean("temporizador");
        //Aquí recogemos los Extras de Config
        //Recogemos el valor de Turnos desde Config
        this.turnos = getIntent().getIntExtra("turnos",0);


        //Remodificamos la String segundos a entero para utilizarlo como segundos
        this.segundosInt = Integer.parseInt(segundos);
        //Utilizando las librerías de JAva utilizaremos el método de barajar nos va a servir para barajar el
        //Array de jugadores
        Collections.shuffle(jugadores);
        turno = findViewById(R.id.turno);
        //Inicializamos a manitas esta variable contadora para utilizarla después
        count = 0;

        vi=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        //Declaramos jugadoresFinal como un arrayList vacío
        jugadoresFinal = new ArrayList<>();
        //Creamos el array final en el que vamos a insertar en orden los jugadores, una vez por turno
        for (int i = 0; i<turnos;i++) {
            for (int j = 0; j<jugadores.size(); j++) {
            //Añadimos al array final los jugadores
            jugadoresFinal.add(jugadores.get(j));
            //Contamos el número total de turnos
            count++ ;
            }
        }
        //Utilizando la variable final la igualaremos a la variable tope
        tope = jugadoresFinal.size();
        //Utilizamos un fichero de tipografía personalizado de la carpeta assets
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/new.ttf");
        //Creamos la variable del botón
        siguiente = findViewById(R.id.siguiente);
        //Creamos la variable del TextView aviso
        aviso = findViewById(R.id.aviso);
        aviso.setTypeface(font);
        //Creamos el TextView del jugador y lo completamos de manera ordinaria
        jugador = findViewById(R.id.NomJugador);
        jugador.setTypeface(font);
        /*Hacemos que el jugador se adapte al tamaño de forma automatica
        //Para ello utilizamos un controlador de longitud y utilizamos un if

        */
        int l = jugadoresFinal.get(0).length();
        // Longer names get smaller text: over 20 characters 10sp, 11 to 20 characters 20sp,
        // otherwise 30sp.
        if (l > 20){
            jugador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else if (l > 10){
            jugador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else {
            jugador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);}
        //Completamos el TextView de turno
        turno.setTypeface(font);
        turno.setText("1" + "/" + count);
        //Inicializamos el turno actual
        numTurn = 1;

        //Mostramos el primer jugador
        jugador.setText(jugadoresFinal.get(0));
        //Inicializamos el objeto historias,
        this.historias = new ArrayList<>();
        //Creamos la variable associada a la EditText
        entradaHistoria = findViewById(R.id.panelhistoria);
        entradaHistoria.setTypeface(font);
        isRunning = false;
        int tiempoMs;
        // One extra second lets the display reach 000 before onFinish. For example, 60 seconds
        // gives 61000 ms.
        tiempoMs = (segundosInt + 1) * 1000;
        entradaHistoria.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        entradaHistoria.setRawInputType(InputType.TYPE_CLASS_TEXT);
        //Creamos el listener que nos indica si se ha pulsado el botón INTRO
        entradaHistoria.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            //Con este método controlamos que cuando se ha pulsado el botón mostrar siguiente
            //También acontezcan todas las acciones que tenía antes.
            //Utilizamos el EditorActionListener y no el KeyListenerPerse para las EDITTEXT
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
                //Con esto conseguiremos que cuando se termine de incluir la frase se pase a la siguiente
                //con el botón introducir (último o saltar línea) realizando las mismas funciones que el
                // Botón siguiente que está en la partida.

                //Controlamos el evento que acontece en esta EditText con un If
                //Los dos son los IME que nos aseguramos que nos registre cuando pulsamos el intro
                if(actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_NEXT){
                    //Controlando la variable booleana isRunning
                    if (isRunning) yourCountDownTimer.cancel();
                            ring.start();
                            //Añadimos lo que nos indica el botón de siguiente para poder
                            // Mostrar la nueva pantalla
                            partida();
                            vi.vibrate(150);
                    // Añadimos un if y utilizamos temporizador para saber si tenemos
                    // Que jugar con el temporizador
                            if ((partida != tope)&& (temporizador)) yourCountDownTimer.start();
                    return true;
                }
                return false;
            }
        });
        // Ticks once per second and counts down from tiempoMs.
        yourCountDownTimer = new CountDownTimer(tiempoMs, 1000) {
            /*tiempoMs usa segundosInt + 1 para que la cuenta llegue a mostrar el 0
            Ahora falta establecer las funciones que tienen que acontecer
             */
            //Usamos los métodos que tiene el CountDownTimer, el primero es con longitud
            public void onTick(long millisUntilFinished) {
                //Con valor true tenemos la cuenta atras en marcha
                isRunning = true;
                //1. Crear un nuevo DecimalFormat que nos indique el formato que tiene que tener
                // el número a mostrar
                // en este caso con tres digitos enteros y sin decimales >>  "000".
                DecimalFormat formatter = new DecimalFormat("000");
                //2. Pasar los milisegundos a segundos
                long segundos = millisUntilFinished / 1000;
                //Mostrar los segundos restantes formateando el valor con el DecimalFormat creado
                aviso.setText(formatter.format(segundos)); //Uso del nuevo formato decimal

            }

            //Método que define que debe suceder cuando los segundos restantes llegan a 0
            public void onFinish() {
                //El temporizador ha acabado su cuenta
                isRunning = false;
                //Indicamos que el sonido del botón tiene que ocurrir
                ring.start();
                //Utilizamos la función que ya tenemos declarada partida
                partida();
                //Se le asigna el valor de vibración en milisegundos
                vi.vibrate(150);
            }
        };
        //Compruebo si se debe utilizar el temporizador según lo elegido en Config
        if (temporizador) yourCountDownTimer.start();

        //Utilizamos el listener ante el pulso del botón siguiente (Actividad Juego)
        siguiente.setOnClickListener(new View.OnClickListener() {
            //Definimos el método a implementar cuando el botón es pulsado
            @Override
            public void onClick(View view) {
                //Comprobamos el estado del temporizador con la variable
                if (isRunning) yourCountDownTimer.cancel();
                //Le indicamos que el sonido del botón tiene que ocurrir
                ring.start();
                //Se le asigna el valor de vibración en milisegundos
                vi.vibrate(150);
                //Utilizamos la función que ya tenemos declarada partida
                partida();
                //Añadimos un if y utilizamos temporizador para no volver a ponerlo otra vez en marcha si hemos
                //terminado el juego
                if ((partida != tope)&& (temporizador)) yourCountDownTimer.start();
            }
        });
    }
    //Avanza al siguiente turno guardando el texto introducido
    public void partida(){
        //Recordemos que añadamos al array historia cada vez que se pulsa el botón siguiente la info almacenada
        //Tenemos que incrementarlo segun se pulse el botón
        numTurn++;
        turno.setText(numTurn + "/" + count);
        // partida counts finished turns from 0. It indexes the next player in jugadoresFinal and
        // equals tope right after the last turn.
        partida++;
        //Controlo que cuando estoy en la penúltima partida se modifique el botón
        //Para ello utilizamos un if
        if(partida == (tope-1)){
            //Obtenemos como String el texto que hemos añadido en el fichero de R.string
            //Para ello declaramos una variable de tipo String que será como se compone el valor
            //De la id en el fichero String
            String btnfinal = getString(R.string.btnfinal);
            //Ahora a la variable que había definida como botón metemos el texto
            siguiente.setText(btnfinal);
        }
        //Recojo el valor de la entrada de texto
        historiaStr = entradaHistoria.getText().toString();
        //Declaramos historias para añadir al arrayList
        historias.add(historiaStr);

        //Vamos a añadir un IF para que si no es la última partida se vacíe la entrada
        //También para que el usuario note la diferencia pondremos el hint con la última palabra que ha añadido
        if((partida) != (tope)){
            //Vaciamos el texto de la entrada
            entradaHistoria.setText(null);
            //Utilizamos conseguirUltima() donde consigamos solo la última palabra
            entradaHistoria.setHint(conseguirUltima());

            //Hacemos que el jugador se adapte al tamaño de forma automatica
            //Para ello utilizamos un controlador de longitud y utilizamos un if
            int l = jugadoresFinal.get(partida).length();
            if (l > 20){
                jugador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            } else if (l > 10){
                jugador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            } else {
                jugador.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);}

            //Ponemos al jugador adecuado
            //Recordemos que el jugador adecuado se establece en función de la partida
            //La partida se iguala a partida y jugador se cambiará cada vez que se pulse el botón
            //de siguiente
            jugador.setText(jugadoresFinal.get(partida));
            // Clears the previous countdown text before the next player's turn.
            aviso.setText("");
        }
            //Cerramos el Juego y pasamos las historias a la siguiente actividad
        if (partida == tope)
        {
            // Each piece is followed by one space. For example, "Once" and "upon" give "Once upon
            // ".
            StringBuilder historiaCompleta = new StringBuilder();

            for (String tmpStr : historias){
                historiaCompleta.append(tmpStr).append(" ");
            }

            //Definimos el intent
            Intent intent = new Intent(this, Ver.class);
            //Añadimos la historia completa
            intent.putExtra("historia",historiaCompleta.toString());
            //Iniciamos la nueva actividad con el intent
            startActivity(intent);
            finish();
        } else if ((!isRunning)&& (temporizador)) {
            // Only reached from onFinish, where isRunning was set false. After a manual advance,
            // the caller restarts the timer instead.
            yourCountDownTimer.start();
        }
    }
    @Override
    public void onBackPressed() {
        //Añadimos una función para sobreescribir el botón atrás
        //Con cancel cerramos el temporizador si lo hubiera
        if (isRunning) yourCountDownTimer.cancel();
        //Definimos una variable intent para que vaya a la ventana principal
        Intent intent = new Intent(this, MainActivity.class);
        // The timer is cancelled first, so onFinish cannot advance a game that has been left.
        startActivity(intent);
        finish();
    }
    //Creamos un método para conseguir la última palabra
    public String conseguirUltima(){
        // Trimmed so trailing spaces do not produce an empty last part. For example, "the cat sat
        // " gives "sat". Empty or blank input splits to one empty string, leaving an empty hint.
        historiaStr = historiaStr.trim();
        //Permitimos que la string se divida de manera uniforme y para ello utilizamos el método
        //Split
        //Le indicamos que divida por separador genérico "\ s+"
        String[] partes = historiaStr.split("\\s+");

        return partes[partes.length - 1];
    }
}
