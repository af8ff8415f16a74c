package com.bravebex.race.fcrs.game.Object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.bravebex.race.fcrs.game.GameManagment.Assetmange;
import com.bravebex.race.fcrs.game.GameManagment.GameManager;
import com.bravebex.race.fcrs.game.GameManagment.Stategame;

/**
 * Speed readout in the top right corner: GameBackground's scroll speed times 100, in km/h.
 */
public class SpeedM extends Actor {

    private float speed = 1;
    private float timer;
    private int time;

    @Override
    public void act(float delta) {
        super.act(delta);
        if (GameManager.getInstance().getGameState() != Stategame.PAUSE) {
            // Same one-per-second clock and tier boundaries as GameBackground, so the readout
            // follows its scroll speed.
            timer += delta * 2;
            if (timer >= 1) {
                time++;
                timer = -1;
            }

            if (time <= 60) {
                speed = Gdx.input.isTouched() ? 2 : 1;
            } else if (time <= 120) {
                speed = Gdx.input.isTouched() ? 2.5f : 1;
            } else {
                speed = Gdx.input.isTouched() ? 3 : 1;
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Assetmange.bitmapFont.draw(batch, (int) (speed * 100) + "km/h", 0, 790, 470, Align.right, false);
    }
}
