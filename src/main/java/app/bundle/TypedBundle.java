/*
 * Stores values under int keys in parallel key and value arrays, one pair of arrays and one count
 * per value type. Each put call appends, so a repeated key is stored again rather than
 * overwritten. toString reports only how many entries each type holds.
 */
package app.bundle;

import java.util.Arrays;

public class TypedBundle {

	int[] intKeys = new int[10];
	int[] intValues = new int[10];
	int intCount = 0;

	int[] floatKeys = new int[10];
	float[] floatValues = new float[10];
	int floatCount = 0;

	int[] stringKeys = new int[5];
	String[] stringValues = new String[5];
	int stringCount = 0;

	int[] booleanKeys = new int[4];
	boolean[] booleanValues = new boolean[4];
	int booleanCount = 0;

	public void putFloat(final int key, final float value) {
		// When the arrays are full, both are doubled together so that index i still pairs a key
		// with its value; for example, the eleventh putFloat grows 10 slots to 20, then writes at
		// index 10.
		if (floatCount >= floatKeys.length) {
			floatKeys = Arrays.copyOf(floatKeys, floatKeys.length * 2);
			floatValues = Arrays.copyOf(floatValues, floatValues.length * 2);
		}
		floatKeys[floatCount] = key;
		floatValues[floatCount++] = value;
	}

	public void putInt(final int key, final int value) {
		if (intCount >= intKeys.length) {
			intKeys = Arrays.copyOf(intKeys, intKeys.length * 2);
			intValues = Arrays.copyOf(intValues, intValues.length * 2);
		}
		intKeys[intCount] = key;
		intValues[intCount++] = value;
	}

	public void putString(final int key, final String value) {
		if (stringCount >= stringKeys.length) {
			stringKeys = Arrays.copyOf(stringKeys, stringKeys.length * 2);
			stringValues = Arrays.copyOf(stringValues, stringValues.length * 2);
		}
		stringKeys[stringCount] = key;
		stringValues[stringCount++] = value;
	}

	@Override
	public String toString() {
		return "TypedBundle{" +
				"mCountInt=" + intCount +
				", mCountFloat=" + floatCount +
				", mCountString=" + stringCount +
				", mCountBoolean=" + booleanCount +
				'}';
	}
}
