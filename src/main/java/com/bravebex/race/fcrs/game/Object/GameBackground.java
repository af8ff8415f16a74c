/*
 * Scrolls the shared game background texture down the screen. The constructor wraps the texture in
 * a region and sets repeat wrapping on the shared texture. When not paused, act runs the same tier
 * clock as the other actors and shifts the region's texture coordinates by a speed that depends on
 * touch. draw stretches the region over the full game size.
 */
package com.bravebex.race.fcrs.game.Object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bravebex.race.fcrs.game.GameManagment.Assetmange;
import com.bravebex.race.fcrs.game.GameManagment.GameManager;
import com.bravebex.race.fcrs.game.GameManagment.Stategame;

public class GameBackground extends Actor {

    TextureRegion region;
    private Texture bg;
    private float speed=0;

    private float timer;
    private int time ;

    public GameBackground(){
        region= new TextureRegion(Assetmange.Game_bg);
        // Repeat wrap lets scroll push texture coordinates past 1 and still sample the image. The
        // setting changes the shared texture for every user.
        Assetmange.Game_bg.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(GameManager.getInstance().getGameState()!=Stategame.PAUSE) {
            timer += delta * 2;
            if (timer >= 1) {
                time++;
                timer = -1;
            }

            if (time <= 60) {
                if (Gdx.input.isTouched())
                    speed = 2;
                else
                    speed = 1;
            } else if (time >= 60 && time <= 120) {
                if (Gdx.input.isTouched())
                    speed = 2.5f;
                else
                    speed = 1;
            } else {
                if (Gdx.input.isTouched())
                    speed = 3;
                else
                    speed = 1;
            }
            // scroll works in texture units, so speed 1 moves one full image height a second and
            // the touched top tier moves three.
            region.scroll(0, -delta * speed);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(region,0, 0,Assetmange.GameWidth,Assetmange.GameHight);
    }
}
