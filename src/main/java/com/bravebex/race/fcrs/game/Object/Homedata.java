package com.bravebex.race.fcrs.game.Object;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bravebex.race.fcrs.game.GameManagment.Assetmange;

/**
 * Static home screen artwork using textures shared through Assetmange.
 */
public class Homedata extends Actor {
    Texture title;
    Texture car;

    public Homedata(){
        title= Assetmange.title;
        car= Assetmange.home_car;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The title fills the top 200 units. The 330-wide car at x 70 is centred in the 480
        // width.
        batch.draw(title,0,600,480,200);
        batch.draw(car,70,0,330,330);
    }
}
