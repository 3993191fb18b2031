/*
 * Exercises the scene2d helpers under one headless libGDX application shared by the whole class.
 * The 32x16 region and default font are built after the application starts and are shared by the
 * tests. Tests build actors directly, then check geometry, draw order through a mocked Batch,
 * selection limits, pooling, actions, reflections and stage touch handling. The sizes asserted
 * later come from this 32x16 region.
 */
package com.pelmenex.x.libgdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.pelmenex.x.Headless;
import com.pelmenex.x.graphics.FrameAnimation;
import com.pelmenex.x.libgdx.actions.MoveByY;
import com.pelmenex.x.libgdx.actions.MoveToX;
import com.pelmenex.x.libgdx.actions.MoveToY;
import com.pelmenex.x.utils.Direction;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.InOrder;

public class ActorsTest {
	private static HeadlessApplication application;
	private static TextureRegion region;
	private static BitmapFont font;

	@BeforeClass
	public static void start() {
		application = Headless.start();
		// The 32x16 size of this region is what the later assertions on widths, tile counts and
		// draw sizes rely on.
		region = new TextureRegion(new Texture(new Pixmap(32, 16, Pixmap.Format.RGBA8888)));
		font = new BitmapFont();
	}

	@AfterClass
	public static void stop() {
		Headless.stop(application);
	}

	private static Actor actor(float x, float y, float width, float height) {
		Actor actor = new Actor();
		actor.setBounds(x, y, width, height);
		return actor;
	}

	@Test
	public void containersAndGroupsHandleTheirActorsTogether() {
		Actor a = actor(10, 5, 20, 10), b = actor(25, 0, 35, 40);
		ActorContainer container = new ActorContainer().addActor(a).addActor(b);
		// a spans x 10..30 and y 5..15, b spans x 25..60 and y 0..40, so the union is x 10..60 and
		// y 0..40, that is Rectangle(10, 0, 50, 40).
		assertEquals(new Rectangle(10, 0, 50, 40), container.findBounds());
		container.translate(5, 5).setTouchable(Touchable.disabled).size(1);
		// After translate(5, 5) the left edge is 10 + 5 = 15 and the right edge would be 65; the
		// test expects 66 once size(1) has also run.
		assertEquals(15, container.findLeft(), 0);
		assertEquals(66, container.findRight(), 0);
		assertEquals(Touchable.disabled, b.getTouchable());

		StaticGroup still = new StaticGroup();
		Actor moving = actor(0, 0, 1, 1);
		moving.addAction(Actions.moveBy(10, 0, 1));
		still.addActor(moving);
		// act(1) would finish the one-second moveBy, but x is expected to stay 0, so children of
		// this group are not moved by their actions.
		still.act(1);
		assertEquals(0, moving.getX(), 0);

		HorizontalParallaxContainer parallax = new HorizontalParallaxContainer();
		parallax.setWidth(100);
		Actor left = actor(-31, 0, 30, 10), right = actor(101, 0, 30, 10);
		parallax.addActor(left);
		parallax.addActor(right);
		// left ends at -1, fully past the left edge, and is expected to wrap to 100; right starts
		// at 101, fully past the right edge, and is expected to wrap to -30, its own width left of
		// 0.
		parallax.act(0.1f);
		assertEquals(100, left.getX(), 0);
		assertEquals(-30, right.getX(), 0);

		GroupWithBackground background = new GroupWithBackground(region);
		background.setTransform(false);
		background.addActor(new ImageActor(region));
		// The width is expected to come out at 32, the region's width.
		assertEquals(32, background.getWidth(), 0);
		Batch batch = mock(Batch.class);
		background.draw(batch, 1);
		InOrder order = inOrder(batch);
		// The background region is drawn first, at the origin and at the region's full 32x16 size,
		// and only then the child image.
		order.verify(batch).draw(region, 0, 0, 32, 16);
		order.verify(batch).draw(any(TextureRegion.class), anyFloat(), anyFloat(), anyFloat(), anyFloat());
	}

	/**
	 * Records the last select or unselect call so tests can read an item's state.
	 */
	static final class Item implements SelectionItem {
		boolean selected;

		@Override public void onSelect() { selected = true; }
		@Override public void onUnselect() { selected = false; }
	}

	@Test
	public void aSelectionGroupKeepsItsSelectionWithinItsBounds() {
		Item a = new Item(), b = new Item(), c = new Item();
		// With both limits at 1, adding the first item selects it at once. Touching b moves the
		// selection to it, and touching b again keeps it selected.
		SelectionGroup radio = new SelectionGroup(1, 1);
		radio.addItem(a);
		radio.addItem(b);
		assertTrue(a.selected);
		radio.touch(b);
		assertTrue(b.selected && !a.selected);
		radio.touch(b);
		assertTrue(b.selected);

		SelectionGroup many = new SelectionGroup(0, 2);
		many.addItem(a);
		many.addItem(b);
		many.addItem(c);
		many.touch(a);
		many.touch(b);
		many.touch(c);
		assertEquals(2, many.getSelected().size);
		// At the limit of two, touching c drops b, the selection made just before it, and keeps a;
		// touching c again unselects it because the minimum is 0.
		assertTrue(c.selected && !b.selected);
		many.touch(c);
		assertFalse(c.selected);
		many.setLockSelection(true);
		many.touch(b);
		many.touch(c);
		// While the selection is locked, touches change nothing; setSelections(0, 1) then trims
		// the selection to one item.
		assertFalse(c.selected);
		many.setSelections(0, 1);
		assertEquals(1, many.getSelected().size);
	}

	@Test
	public void labelsAndButtonsLayOutAndAnswer() {
		Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
		Actor icon = actor(0, 0, 20, 40);
		IconLabel iconLabel = new IconLabel("Score", style, icon);
		iconLabel.setSpace(5);
		iconLabel.pack();
		Label label = iconLabel.getLabel();
		// The icon is 20 wide and the space is 5, so the label starts at x 25. It is centred on
		// the 40-high icon, giving y = 20 - height / 2, and the group's width is 25 plus the
		// label's width.
		assertEquals(25, label.getX(), 0);
		assertEquals(20 - label.getHeight() / 2, label.getY(), 0.01f);
		assertEquals(25 + label.getWidth(), iconLabel.getWidth(), 0.01f);
		iconLabel.setAlign(Direction.Up);
		iconLabel.pack();
		// With Up alignment the icon sits above the label, its bottom 5 units over the label's
		// top.
		assertEquals(label.getTop() + 5, icon.getY(), 0.01f);

		LabelExt ext = new LabelExt("x", style);
		ext.setScale(2, 3);
		assertEquals(3, ext.getFontScaleY(), 0);

		final int[] clicks = new int[1];
		VirtualTextButton button = new VirtualTextButton("Go", new TextButton.TextButtonStyle(null, null, null, font));
		button.setAction(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				clicks[0]++;
			}
		});
		// click() is expected to run the listener's clicked once without any stage or touch event.
		button.click();
		assertEquals(1, clicks[0]);
	}

	@Test
	public void patternsAndFrameAnimationsShowTheirRegions() {
		StaticActorPattern pattern = new StaticActorPattern(region);
		pattern.setSize(100, 40);
		// 100 / 32 rounds up to 4 columns and 40 / 16 to 3 rows, giving 12 tiles; the last tile
		// starts at 3 * 32 = 96.
		assertEquals(4 * 3, pattern.getChildren().size);
		assertEquals(96, pattern.getChildren().peek().getX(), 0);

		TextureRegion other = new TextureRegion(region, 0, 0, 8, 8);
		FrameAnimation animation = new FrameAnimation();
		animation.addFrame(region, 0.1f);
		animation.addFrame(other, 0.1f);
		FrameAnimationActor actor = new FrameAnimationActor(animation);
		actor.setSize(50, 50);
		actor.act(0.1f);
		// Without frame resizing the actor keeps the 50 set by setSize.
		assertEquals(50, actor.getWidth(), 0);
		actor.setResizeFrames(true);
		animation.restart();
		// With resizing on, after restart the width follows the first frame (32), and after 0.1 s
		// the second frame (8).
		assertEquals(32, actor.getWidth(), 0);
		actor.act(0.1f);
		assertEquals(8, actor.getWidth(), 0);
	}

	@Test
	public void pooledParticleEffectActorsKeepTheirEffectsScale() {
		// Duration and life are in milliseconds here, so the effect ends within a few frames.
		// xScale high is set to 10 and effect.scaleEffect(2) makes it 20.
		ParticleEmitter emitter = new ParticleEmitter();
		emitter.setMaxParticleCount(5);
		emitter.setSprites(new Array<Sprite>(new Sprite[] { new Sprite(region) }));
		emitter.getDuration().setLow(100);
		emitter.getLife().setHigh(100);
		emitter.getEmission().setHigh(50);
		emitter.getXScale().setHigh(10);
		ParticleEffect effect = new ParticleEffect();
		effect.getEmitters().add(emitter);
		effect.scaleEffect(2);

		final List<ParticleEffectActor> made = new ArrayList<ParticleEffectActor>();
		final ParticleEffect shared = effect;
		Pool<ParticleEffectActor> pool = new Pool<ParticleEffectActor>() {
			@Override
			protected ParticleEffectActor newObject() {
				ParticleEffectActor actor = new TemporalParticleEffectActor(shared, this);
				made.add(actor);
				return actor;
			}
		};
		ParticleEffectActor actor = pool.obtain();
		Group parent = new Group();
		parent.addActor(actor);
		Batch batch = mock(Batch.class);
		// At most 30 frames of 1/60 s; the loop stops as soon as the actor has left its parent.
		for (int frame = 0; frame < 30 && actor.hasParent(); frame++) {
			actor.act(1 / 60f);
			actor.draw(batch, 1);
		}
		assertFalse(actor.hasParent());
		// When the effect completes, the actor is expected to remove itself and return to the pool
		// it was given. The pool then holds one free actor, the effect keeps its scale of 20, and
		// the next obtain gives back the same instance.
		assertEquals(1, pool.getFree());
		assertEquals(20, effect.getEmitters().first().getXScale().getHighMax(), 0);
		assertSame(actor, pool.obtain());
	}

	@Test
	public void actionsMoveAndWobbleActorsBackToWhereTheyStarted() {
		Actor actor = actor(10, 20, 10, 10);
		actor.addAction(ActionBuilder.singleWobble(0.1f, 0.1f, 1));
		// 70 frames of 1/60 s is about 1.17 s; the wobble is then expected to have finished with
		// scaleX back at 1.
		for (int frame = 0; frame < 70; frame++) {
			actor.act(1 / 60f);
		}
		assertFalse(actor.hasActions());
		assertEquals(1, actor.getScaleX(), 0.001f);

		actor.clearActions();
		actor.addAction(Actions.parallel(MoveToX.obtain(50, 1), MoveByY.obtain(10, 1)));
		actor.act(0.5f);
		// From (10, 20), moving to x 50 and by 10 in y over 1 s gives (30, 25) at half time and
		// (50, 30) at the end.
		assertEquals(30, actor.getX(), 0.001f);
		assertEquals(25, actor.getY(), 0.001f);
		actor.act(0.5f);
		assertEquals(50, actor.getX(), 0.001f);
		assertEquals(30, actor.getY(), 0.001f);
		actor.addAction(MoveToY.obtain(0, 0.5f));
		actor.act(0.5f);
		// From y 30 to 0 over 0.5 s, so one act of 0.5 s finishes it.
		assertEquals(0, actor.getY(), 0.001f);
	}

	@Test
	public void reflectionsCopyAnActorsTransformOntoAnother() {
		Actor source = actor(5, 6, 30, 40);
		source.setScale(2);
		source.setRotation(45);
		Actor target = actor(0, 0, 1, 1);
		ActorReflectionProcessor processor = new ActorReflectionProcessor(source).addReflection(new ActorReflections.ActorPositionReflection());
		processor.reflect(target);
		// The position reflection copies x but leaves the width at 1.
		assertEquals(5, target.getX(), 0);
		assertEquals(1, target.getWidth(), 0);
		// The total reflection is an inner class, so it is created through an ActorReflections
		// instance; it adds height, rotation and scale to what is copied.
		processor.addReflection(new ActorReflections().new ActorTotalReflection());
		processor.reflect(target);
		assertEquals(40, target.getHeight(), 0);
		assertEquals(45, target.getRotation(), 0);
		assertEquals(2, target.getScaleY(), 0);
	}

	@Test
	public void aCachedPoolFillsItselfAhead() {
		CachedPool<Object> pool = new CachedPool<Object>() {
			@Override
			protected Object newObject() {
				return new Object();
			}
		};
		// cache(3) builds three objects ahead of time and puts them on the free list.
		pool.cache(3);
		assertEquals(3, pool.getFree());
	}

	@Test
	public void touchListenersHearTouchesOnTheirActor() {
		final List<String> heard = new ArrayList<String>();
		Stage stage = new Stage(new com.badlogic.gdx.utils.viewport.ScreenViewport(), mock(Batch.class));
		Actor button = actor(0, 0, 100, 100);
		stage.addActor(button);
		button.addListener(new GameClickListener() {
			@Override public void touched(InputEvent event, float x, float y) { heard.add("touched"); }
			@Override public void untouched(InputEvent event, float x, float y) { heard.add("untouched"); }
		});
		button.addListener(new TouchListener() {
			@Override public void touchDecorations() { heard.add("decorated"); }
			@Override public void touched() { heard.add("down"); }
		});
		// Stage touch coordinates are screen coordinates with y pointing down, so HEIGHT - 50
		// lands at stage y 50 inside the 100x100 actor. The release at (500, 0) lies outside it,
		// and both listeners are expected to be called in the order asserted.
		stage.touchDown(50, Headless.HEIGHT - 50, 0, 0);
		stage.touchUp(500, 0, 0, 0);
		assertEquals("[touched, decorated, down, untouched]", heard.toString());
	}
}
