/*
 * Power-ups the player can pick up, each exposing an icon, an availability check, an effect
 * applied by take, and an idle animation for the actor that shows it. The static AxeItem.available
 * flag is shared state: taking the minotaur or the axe clears it, so both report unavailable until
 * the active one sets it back. The minotaur changes speed, theme, music and immunity for a timed
 * period. The axe turns the next ten block touches into thrown axes, and the health item adds a
 * life.
 */
package com.pelmenex.swypify;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;
import com.pelmenex.x.audio.XAudio;
import com.pelmenex.x.libgdx.TextureActor;

public interface Item {
    public TextureRegion getIcon();

    public void take();

    public boolean isAvailable();

    public Action getAnimation(Actor host);

    public class MinotaurItem implements Item, HealthBar.HealthBarListener{
        boolean taken;
        /**
         * Holds the speed saved by take, so the revert can restore it.
         */
        float previousPixels;

        final GameAssets gameAssets;
        final HealthBar healthBar;
        final GameScreen gameScreen;
        private final GameThemes themes;
        final Message message;
        final UserData userData;
        final Difficulty difficulty;
        private final GameContainer gameContainer;
        private final ScoreLabel score;

        public MinotaurItem(GameAssets gameAssets, HealthBar healthBar, GameScreen gameScreen, GameThemes themes, Message message, UserData userData, Difficulty difficulty, GameContainer gameContainer, ScoreLabel score) {
            this.gameAssets = gameAssets;
            this.healthBar = healthBar;
            this.gameScreen = gameScreen;
            this.themes = themes;
            this.message = message;
            this.userData = userData;
            this.difficulty = difficulty;
            this.gameContainer = gameContainer;
            this.score = score;
        }

        /**
         * Registered on the health bar while the power-up runs, so each hit calls blockScore with
         * 0.6, including hits that cost no life under immunity.
         */
        @Override
        public void onHit(HealthBar bar) {
            score.blockScore(0.6f);
        }

        /**
         * First stage of the timed end: removes the hit listener and restores the saved speed, the
         * player's theme and the normal run music, but leaves immunity on.
         */
        private final Runnable runRevert = new Runnable() {
            @Override
            public void run() {
                healthBar.setListener(null);
                taken = false;
                difficulty.pixelsPerSecond = previousPixels;
                gameScreen.applyTheme(userData.theme, false);
                gameAssets.MinotaurRunFx.stop();
                XAudio.playMusic(gameAssets.CharacterRunFx, false);
                message.showYee();
                SwypeBlock.camEffect.endShake();
            }
        };

        /**
         * Second stage, 2 seconds later: items become available again and hits cost lives once
         * more.
         */
        private final Runnable runStopImmunity = new Runnable() {
            @Override
            public void run() {
                AxeItem.available = true;
                healthBar.setHittable(true);
            }
        };

        public void reset(){
            // When the power-up is active, immunity and the camera shake end at once.
            if(taken) {
                healthBar.setHittable(true);
                SwypeBlock.camEffect.endShake();
                taken = false;
            }
            // GameScreen.reset clears actionContainer, which drops any pending revert or immunity
            // sequence, so one from the last game cannot fire into a new one and the items come
            // back here.
            AxeItem.available = true;
            gameContainer.clearActions();
            gameAssets.MinotaurRunFx.stop();
        }

        @Override
        public TextureRegion getIcon() {
            return gameAssets.MinotaurItem;
        }

        @Override
        public void take() {
            healthBar.setListener(this);
            XAudio.playSound(gameAssets.MinotaurPowerUpSound);
            taken = true;
            AxeItem.available = false;
            // Speed is saved before it is tripled: 200 pixels per second becomes 600 and goes back
            // to 200 at the revert.
            previousPixels = difficulty.pixelsPerSecond;
            difficulty.pixelsPerSecond *= 3f;
            gameScreen.applyTheme(themes.Green, false);
            message.showYee();
            // From here until runStopImmunity, hits cost no lives.
            healthBar.setHittable(false);
            SwypeBlock.camEffect.startShake(0f, 0.025f);
            gameAssets.CharacterRunFx.stop();
            XAudio.playMusic(gameAssets.MinotaurRunFx, false);
            // Timeline: 10 seconds of power-up, then the revert, then 2 more seconds of immunity
            // before availability returns. The sequence runs on the game screen's action
            // container, not on this item.
            gameScreen.actionContainer.addAction(Actions.sequence(Actions.delay(10f), Actions.run(runRevert), Actions.delay(2f), Actions.run(runStopImmunity)));
        }

        @Override
        public boolean isAvailable() {
            return AxeItem.available;
        }

        @Override
        public Action getAnimation(Actor host) {
            // Shakes sideways by 15% of the host width, returning to the start every 0.4 seconds:
            // +15, -30, +15 pixels for a 100-wide host.
            float mod = host.getWidth() * 0.15f;
            return Actions.forever(Actions.sequence(Actions.moveBy(mod, 0, 0.1f), Actions.moveBy(-mod * 2f, 0, 0.2f), Actions.moveBy(mod, 0, 0.1f)));
        }
    }

    public class HealthItem implements Item {
        private final HealthBar healthBar;
        private final GameAssets gameAssets;

        public HealthItem(HealthBar healthBar, GameAssets gameAssets) {
            this.healthBar = healthBar;
            this.gameAssets = gameAssets;
        }

        @Override
        public TextureRegion getIcon() {
            return gameAssets.HealthItem;
        }

        @Override
        public void take() {
            XAudio.playSound(gameAssets.HealthSound);
            healthBar.heal();
        }

        @Override
        public boolean isAvailable() {
            // Matches the cap of 5 in HealthBar.heal, so the item is not offered when it could not
            // add a life.
            return healthBar.getHealth() < 5;
        }

        @Override
        public Action getAnimation(Actor host) {
            // Starts at 0.6 so the loop pulses quickly up to 1.1, then eases back to 0.6 over 0.5
            // seconds.
            host.setScale(0.6f);
            return Actions.forever(Actions.sequence(
                    Actions.scaleTo(1.1f, 1.1f, 0.15f),
                    Actions.scaleTo(0.6f, 0.6f, 0.5f)));
        }
    }


    public static class AxeItem implements Item, SwypeBlock.SwypeBlockListener {
        /**
         * Read by the minotaur's and the axe's isAvailable; false while either of those power-ups
         * is running.
         */
        public static boolean available = true;

        private int count;
        private boolean taken;
        private GameScreen gameScreen;
        final GameAssets gameAssets;
        private Message message;
        private UserData userData;
        private SwypeContainer swypeContainer;
        Character character;
        float scale;

        public AxeItem(GameScreen gameScreen, GameAssets gameAssets, Message message, UserData userData, SwypeContainer swypeContainer, Character character, float scale) {
            this.gameScreen = gameScreen;
            this.gameAssets = gameAssets;
            this.message = message;
            this.userData = userData;
            this.swypeContainer = swypeContainer;
            this.character = character;
            this.scale = scale;
        }

        @Override
        public void onTouched(final SwypeBlock swypeBlock) {
            count++;

            character.setSecAnimation(character.getData().throwAnimation);
            character.setSecRunnable(new Runnable() {
                @Override
                public void run() {
                    // Axes are pooled. Clearing actions matters because a reused axe still carries
                    // the endless spin from its last flight.
                    TemporalAxe axe = Pools.obtain(TemporalAxe.class);
                    axe.setRegion(gameAssets.Axe);
                    axe.scaleSize(scale);
                    axe.clearActions();

                    Vector2 tmp = Pools.obtain(Vector2.class);
                    // The target is the block's center in stage coordinates, offset by half the
                    // axe's size so that the axe's center lands there.
                    swypeBlock.localToStageCoordinates(tmp.set(swypeBlock.getWidth() / 2f - axe.getWidth() / 2f, swypeBlock.getHeight() / 2f - axe.getHeight() / 2f));

                    axe.setPosition(character.getX() + character.getWidth() / 2f - axe.getWidth() / 2f, character.getY() + character.getHeight() / 2f - axe.getHeight() / 2f);
                    axe.addAction(Actions.forever(Actions.rotateBy(360f, 0.25f)));
                    // The flight takes 0.15 seconds. On arrival the block is destroyed and the axe
                    // is removed, which returns it to the pool through TemporalAxe.remove.
                    axe.addAction(Actions.sequence(
                            Actions.moveTo(tmp.x, tmp.y, 0.15f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    XAudio.playSound(gameAssets.AxeHitSound);
                                    swypeBlock.destroyBlock();
                                }
                            }),
                            Actions.removeActor()));
                    // A centered origin makes the spin turn around the middle of the axe.
                    axe.setOrigin(axe.getWidth() / 2f, axe.getHeight() / 2f);

                    character.getParent().addActor(axe);
                }
            });

            // The tenth touch still throws, since its runnable is already set; after it, the item
            // detaches and gives availability back.
            if (count == 10) {
                swypeContainer.setListener(null);
                available = true;
                if (character.getData().throwsAxe)
                    character.getData().setToNormalPose();
                taken = false;
            }
        }

        @Override
        public void take() {
            taken = true;
            available = false;
            count = 0;
            swypeContainer.setListener(this);
            character.getData().setToAxePose();
            message.showYee();
        }

        @Override
        public Action getAnimation(Actor host) {
            return Actions.forever(Actions.rotateBy(360f, 0.5f));
        }

        @Override
        public boolean isAvailable() {
            // Also requires the character's data to allow throwing axes.
            return available && character.getData().throwsAxe;
        }

        public static class TemporalAxe extends TextureActor {
            @Override
            public boolean remove() {
                // Frees to the pool only when the actor was really detached, so a second remove
                // cannot put the same axe in the pool twice.
                boolean retVal = super.remove();
                if (retVal) {
                    Pools.free(this);
                }
                return retVal;
            }
        }

        @Override
        public TextureRegion getIcon() {
            return gameAssets.Axe;
        }

        public void reset() {
            // Undoes take only while the axe is still active; otherwise the shared flag is left as
            // it is.
            if (taken) {
                swypeContainer.setListener(null);
                available = true;
                if (character.getData().throwsAxe)
                    character.getData().setToNormalPose();
                taken = false;
            }
        }
    }
}
