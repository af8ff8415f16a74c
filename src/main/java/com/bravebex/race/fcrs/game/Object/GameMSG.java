/*
 * A short animated praise message that slides across the screen. The constructor picks a random
 * frame set, builds a looping 0.1 s-per-frame animation from the fmsg atlas, and starts a 4 s
 * slide from x 0 to 480 at y 500. act advances the animation time and a lifetime counter, and the
 * actor removes itself once lifetime passes 18. draw paints the current frame at the actor's
 * position and size.
 */
package com.bravebex.race.fcrs.game.Object;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bravebex.race.fcrs.game.GameManagment.Assetmange;

import java.util.Random;

public class GameMSG extends Actor {

    private Animation<TextureRegion> animation;
    private float stateTime;
    private final Random random = new Random();
    /**
     * type is static, so it is shared by all instances, and each new message overwrites it.
     */
    private static int type;

    /**
     * Frame 2 is listed twice, so the loop plays 1, 2, 3, 2 and swings back and forth instead of
     * jumping from 3 to 1.
     */
    public static final String[] wonderful={"wonderful1","wonderful2","wonderful3","wonderful2"};
    public static final String[] cool={"cool1","cool2","cool3","cool2"};
    public static final String[] carefully={"carefully1","carefully2","carefully3","carefully2"};
    public static final String[] excellent={"excellent1","excellent2","excellent3","excellent2"};
    TextureAtlas textureAtlas;

    float lifetime;
    public GameMSG(){
        setWidth(160);
        setHeight(120);
        setX(0);
        setY(500);

        type=random.nextInt(3);
        textureAtlas= Assetmange.fmsg;
        // Each branch looks up its names in order. findRegion returns null for a name the atlas
        // lacks, which leaves a null frame.
        if(type==0) {
            TextureRegion[] frames = new TextureRegion[wonderful.length];
            for (int i = 0; i < wonderful.length; i++) {
                String f = wonderful[i];
                frames[i] = textureAtlas.findRegion(f);
                 animation = new Animation<>(.100f, frames);
            }
        }
        else if(type==1) {
            TextureRegion[] frames = new TextureRegion[cool.length];
            for (int i = 0; i < cool.length; i++) {
                String f = cool[i];
                frames[i] = textureAtlas.findRegion(f);
                 animation = new Animation<>(.100f, frames);
            }
        }
        else if(type==2) {
            TextureRegion[] frames = new TextureRegion[carefully.length];
            for (int i = 0; i < carefully.length; i++) {
                String f = carefully[i];
                frames[i] = textureAtlas.findRegion(f);
                animation = new Animation<>(.100f, frames);
            }
        }
        else if(type==3) {
            TextureRegion[] frames = new TextureRegion[excellent.length];
            for (int i = 0; i < excellent.length; i++) {
                String f = excellent[i];
                frames[i] = textureAtlas.findRegion(f);
                animation = new Animation<>(.100f, frames);
            }
        }
        stateTime = 0f;

        // The slide moves 480 units in 4 s, which is 120 units a second.
        addAction(Actions.sequence(Actions.moveTo(480,getY(),4)));
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        stateTime += delta;
        lifetime+=5*delta;
        // lifetime grows 5 per second and must pass 18, so the message is removed after 3.8 s,
        // near x 456 and before the slide ends.
        if(getLifetime()>18)
      remove();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Looping keyframes wrap stateTime, so the four frames repeat every 0.4 s.
        batch.draw(animation.getKeyFrame(stateTime, true), getX(), getY(), getWidth(), getHeight());


    }

    /**
     * Flooring means the test in act only passes once lifetime reaches a whole 19.
     */
    private  int getLifetime(){
      return(int)Math.floor(lifetime);
  }
}
