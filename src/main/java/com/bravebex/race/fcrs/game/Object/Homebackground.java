/*
 * Stage actor that paints the menu background texture stretched over the whole game area, from the
 * origin to GameWidth by GameHight.
 */
package com.bravebex.race.fcrs.game.Object;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bravebex.race.fcrs.game.GameManagment.Assetmange;

/**
 * Menu background shared by the home and game-over screens.
 */
public class Homebackground extends Actor {

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(Assetmange.Menu_bg, 0, 0, Assetmange.GameWidth, Assetmange.GameHight);
    }
}
