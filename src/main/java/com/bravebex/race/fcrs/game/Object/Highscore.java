/*
 * An animated high-score banner that slides across the screen. It builds a looping animation from
 * three atlas frames and starts a 3 s slide from x 0 to 480 at y 450. act advances the animation
 * and a lifetime counter, and the banner removes itself when the floored lifetime passes 18.
 */
package com.bravebex.race.fcrs.game.Object;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bravebex.race.fcrs.game.GameManagment.Assetmange;

public class Highscore extends Actor {
    private Animation<TextureRegion> animation;
    private float stateTime;

    /**
     * Repeating highscore1 gives a 0.3 s loop of 1, 2, 1 with frame 1 shown twice in a row.
     */
    public static final String[] frameNames={"highscore1","highscore2","highscore1"};
    TextureAtlas textureAtlas;

    float lifetime;

    public Highscore(){
        setWidth(150);
        setHeight(120);
        setX(0);
        setY(450);

        textureAtlas= Assetmange.fmsg;
            TextureRegion[] frames = new TextureRegion[frameNames.length];
            for (int i = 0; i < frameNames.length; i++) {
                String f = frameNames[i];
                frames[i] = textureAtlas.findRegion(f);
            }
            animation = new Animation<>(.100f, frames);

        stateTime = 0f;

        // The slide runs at 160 units a second and ends at x 480 after 3 s.
        addAction(Actions.sequence(Actions.moveTo(480,getY(),3)));
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        stateTime += delta;
        lifetime+=5*delta;
        // The floor must reach 19, which takes 3.8 s at 5 a second. The banner waits at x 480 for
        // 0.8 s and is then removed.
        if(getLifetime()>18)
            remove();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(animation.getKeyFrame(stateTime, true), getX(), getY(), getWidth(), getHeight());


    }

    private  int getLifetime(){
        return(int)Math.floor(lifetime);
    }
}
