/*
 * Plain data holder with no checks; nu stays 0 until set, and the tests expect addPlayer to write
 * the new key there.
 */
package com.bravevo.zero.crazystories;

/**
 * A stored player: nu is its key in the players table, player its name.
 */
public class Player {
    private int nu;
    private String player;

    public Player() {
    }

    public int getNu() {
        return nu;
    }

    public void setNu(int nu) {
        this.nu = nu;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }
}
