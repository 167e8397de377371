/*
 * Runs two menu 3 trainings with a shadow accelerometer. The rocking game is stopped when the
 * gauge reads 10, which gives 1 strength and a training count of 1. The shake training then counts
 * three swings from six alternating sensor events. After it, strength is 4 and the training count
 * is 2.
 */
package almevio.Digimon.Digifes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h300dp-land")
public class Menu3TrainingTest {
	@Test
	public void rockAtFullPowerAndShakeTrainingRaiseStrength() throws Exception {
		// The sensor is registered before launch so the activity finds an accelerometer when it
		// sets up its listener.
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).addSensor(accelerometer);
		Activity a = Device.launch();
		Device.hatch(a);
		// As in the other menu tests, the step counters are set high so strength does not fall
		// during training.
		DigimonService.D_hungryCount = DigimonService.D_strengthCount = 1000;
		Device.openMenu(a, 3);
		Device.press(a, R.id.button2);
		// button 2 again when the gauge shows 100 %
		for (long end = System.currentTimeMillis() + 20000; DigimonService.M_click.GetValue() != 10 && System.currentTimeMillis() < end;) Thread.sleep(5);
		// performClick is used instead of Device.press so the tap lands the moment the gauge reads
		// 10, with no device time in between.
		a.findViewById(R.id.button2).performClick();
		// A full-power hit raises strength from 0 to 1.
		Device.until(() -> DigimonService.M_strength.GetValue() == 1, 20000);
		assertEquals(1, DigimonService.D_tranningCount);
		// This press sequence leaves the rocking game and starts the shake training, which sets
		// tranning.
		Device.press(a, R.id.button3);
		Device.press(a, R.id.button2);
		Device.press(a, R.id.button1);
		Device.press(a, R.id.button2);
		Device.until(() -> DigimonService.tranning, 20000);
		// three swings down (and back up), each past the 100 ms the listener ignores after a shake
		for (int i = 0; i < 6; i++) {
			// Events alternate between +20 and −20 on the y axis; each down and back pair counts
			// as one swing.
			shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setValues(new float[] {0, i % 2 == 0 ? 20 : -20, 0}).build());
			// The 120 ms between events exceed the 100 ms the listener ignores after a shake, so
			// no event is dropped.
			Device.run(120);
		}
		// Six events give three counted swings.
		assertEquals(3, DigimonService.M_click.GetValue());
		Device.until(() -> DigimonService.D_tranningCount == 2, 20000);
		// Strength goes from 1 to 4, so the three swings added 3.
		assertEquals(4, DigimonService.M_strength.GetValue());
	}
}
