/*
 * Draws small falling cloud images over the scene. Each Puff record holds a texture index and a
 * position in the clouds list. act adds a new Puff every 0.1 s at a random spot above the top,
 * moves every Puff down and drops those that have passed the bottom. draw paints each Puff with
 * the texture at its type. The six textures belong to this actor and are freed when it leaves its
 * stage.
 */
package com.bravebex.race.fcrs.game.Object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Iterator;
import java.util.Random;

public class Cloud extends Actor {
    private final Random random = new Random();
    private final Texture[] textures ;
    int type;
    private static final int CLOUD_TYPES=6;



    private Array<Puff> clouds;
    private long lastCloudTime;



    public Cloud() {
       textures=new Texture[CLOUD_TYPES];
       for(int i=0;i<CLOUD_TYPES;i++){
           // Index i holds the file numbered i+1, so a type from nextInt(6) (0 to 5) always has a
           // texture.
           textures[i]=new Texture(Gdx.files.internal("c"+Integer.toString(i+1)+".png"));
       }

        clouds = new Array<Puff>();

        spawnCloud();
    }


   private void spawnCloud() {

        Puff cloud = new Puff();
        cloud.type = random.nextInt(CLOUD_TYPES);
        // New clouds start at y 700 to 800 anywhere across the 480 width, then fall into view.
        cloud.x = MathUtils.random(0, 480);
        cloud.y = MathUtils.random(700, 800);
        cloud.width = 20;
        cloud.height = 20;
        clouds.add(cloud);
        lastCloudTime = TimeUtils.nanoTime();
    }
    @Override
    public void act(float delta) {
        super.act(delta);

        // 100,000,000 ns is 0.1 s, so about ten clouds a second are added. This step runs even
        // while the game is paused.
        if (TimeUtils.nanoTime() - lastCloudTime > 100000000) spawnCloud(); // spawn a cloud

        // move the clouds down and remove any that are beneath the bottom edge
        // of the screen
        Iterator<Puff> iter = clouds.iterator();
        while (iter.hasNext()) {
            Puff cloud = iter.next();
            // This uses the global frame time rather than delta, giving 350 units a second. A
            // cloud at 800 reaches y -20 after about 2.3 s.
            cloud.y -= 700 * Gdx.graphics.getDeltaTime()/2;
            // width is fixed at 20, so a cloud is dropped once y is -20 or lower, whatever its
            // image size.
            if (cloud.y + cloud.width <= 0){
                iter.remove();
            }

        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        for (Puff cloud : clouds) {
            batch.draw(textures[cloud.type], cloud.x, cloud.y);
        }

    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Leaving the stage (its screen disposed) frees the cloud textures.
        if (stage == null) for (Texture texture : textures) texture.dispose();
    }

    class Puff {
        int type;
        float x, y;
        float width, height;
    }
}
