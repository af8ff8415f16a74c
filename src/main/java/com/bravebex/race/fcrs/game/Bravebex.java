package com.bravebex.race.fcrs.game;

import com.badlogic.gdx.Game;
import com.bravebex.race.fcrs.game.GameManagment.Assetmange;
import com.bravebex.race.fcrs.game.GameManagment.BraveBexInterface;
import com.bravebex.race.fcrs.game.GameManagment.GameManager;
import com.bravebex.race.fcrs.game.Object.Musicbutton;
import com.bravebex.race.fcrs.game.Object.Soundbutton;
import com.bravebex.race.fcrs.game.Scene.HomeScreen;

public class Bravebex extends Game {

    /**
     * The platform callback is stored in the singleton before create(), so any screen can reach
     * ads and sharing through GameManager.
     */
    public  Bravebex(BraveBexInterface braveBexInterface)
    {
        GameManager.getInstance().setGameEventListener(braveBexInterface);
    }

	@Override
	public void create () {
        // Assets must be loaded before the first screen, because screens read Assetmange's static
        // fields.
        Assetmange.LoadAsst();
        // A restarted game (MoreApps' No) gets buttons of its own: the last game's dispose freed
        // their textures, Music and Sounds.
        Musicbutton.musicmanage = new Musicbutton();
        Soundbutton.soundmanage = new Soundbutton();
        setScreen(new HomeScreen());
	}

	@Override
    public void dispose() {
        Assetmange.DisposeAsset();
    }

}
