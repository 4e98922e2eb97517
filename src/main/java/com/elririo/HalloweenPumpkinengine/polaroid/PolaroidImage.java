/*
 * Animates one photo thrown toward the stack. It starts at a random point on a ring at z 490 with
 * a random tilt. It then moves in a straight line toward the centre and toward z -250, with a
 * constant speed chosen to finish in half of NEXT_IMAGE. Movement stops as soon as z falls to the
 * image's id. Ids come from a shared counter, so each newer image comes to rest slightly in front
 * of older ones.
 */
package com.elririo.HalloweenPumpkinengine.polaroid;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.math.Vector3;

public class PolaroidImage {
	private static float HEIGHT = 150f;
	private static float Z_INITIAL = 490f;
	private static float Z_FINAL = -250f;
	/**
	 * With NEXT_IMAGE at 4 this is 2 seconds; it is read once when the class initializes.
	 */
	private static float ANIMATION_TIME = PolaroidModel.NEXT_IMAGE / 2f;

	public  static float ID_COUNTER = 0;

	private float az;
	boolean passed = false;
	
	public Decal   decal;
	
	private Vector3 startPosition;
	private Vector3 startAngle;
	
	private Vector3 v_s;
	private Vector3 v_a;
	
	private float t;
	
	float id;
	
	public PolaroidImage(Texture texture) {
		// Width follows the texture's aspect at a fixed height of 150: a 300x200 texture gives a
		// width of 225.
		float width = texture.getWidth() * (HEIGHT / texture.getHeight());
		decal = Decal.newDecal(width , HEIGHT, new TextureRegion(texture), true);
		startPosition = genPosition();
		startAngle = genAngle();
		
		decal.setPosition(startPosition.x, startPosition.y, startPosition.z);
		
		// Velocities that bring x and y to 0 and z to -250 after ANIMATION_TIME; z moves at -740 /
		// 2 = -370 units per second.
		v_s = new Vector3(
				(  0 - startPosition.x) / (ANIMATION_TIME),
				(  0 - startPosition.y) / (ANIMATION_TIME),
				-(Z_INITIAL - Z_FINAL) / (ANIMATION_TIME)
		);
		
		// The x and y tilt fade to zero, while the z rotation ends at a new random angle of 10 to
		// 25 degrees with a random sign.
		v_a = new Vector3(
			(- startAngle.x)         / (ANIMATION_TIME),
			(- startAngle.y)         / (ANIMATION_TIME),
			(random_between(10f, 25f) * random_sign() - startAngle.z) / (ANIMATION_TIME)
		);
		
		t        = 0f;	
		// Ids run 1, 2, 3 and so on, and each id is also the z at which that image stops.
		id = ID_COUNTER += 1f;

	}
	

	public Vector3 genAngle() {
		float ax = random_between(0f, 50f) * random_sign();
		float ay = random_between(0f, 50f) * random_sign();
		float az = random_between(30f, 80f) * random_sign();
		return new Vector3(ax, ay, az);
	}
	

	/**
	 * R lies between 500/1.5 ≈ 333 and 500, with a random sign. y is chosen so that x² + y² = R²,
	 * which puts the start point on a circle of radius |R|.
	 */
	public Vector3 genPosition() {
		float R2 = PolaroidModel.CAMERA_Z_POS;
		float R1 = R2 / 1.5f;
		float R = random_between(R1, R2) * random_sign();
		
		float x = random_between(0, R)*random_sign();
		float y = (float)Math.sqrt((R*R - x*x)) * random_sign();
		
		return new Vector3(x,y,Z_INITIAL);
	}
		
	private float random_between(float f1, float f2) {
		// Uniform in [f1, f2), and also when f2 < f1.
		return (float)(f1 + Math.random() * (f2 - f1));
	}
	
	private float random_sign() {
		return (Math.random() < 0.5) ? -1 : 1;
	}

	public Decal getUpdatedSprite(float delta) {
		t += delta;
		
		float x = startPosition.x + v_s.x * t;
		float y = startPosition.y + v_s.y * t;
		float z = startPosition.z + v_s.z * t;
		
		float ax = startAngle.x + v_a.x * t;
		float ay = startAngle.y + v_a.y * t;
		
		// With id 3, z reaches 3 after about (490 - 3) / 370 ≈ 1.32 s. At that moment x and y are
		// about two-thirds of the way to the centre. From then on only z is pinned; x, y and the z
		// rotation keep their last values.
		if (!passed && z > id) {
			 az = startAngle.z + v_a.z * t;
			 decal.setPosition(x, y, z);
			 decal.setRotationZ(az);
		} else if (!passed) {
			// When sprite reached the surface, the animation is finished.
			passed = true;
			decal.setZ(id);
			decal.setRotationZ(az);
		}

		return decal;
	}
}
