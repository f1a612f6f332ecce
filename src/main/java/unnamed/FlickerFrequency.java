/*
 * Maps each flicker-frequency option to the string that getDpValue returns for it.
 */
package unnamed;

public enum FlickerFrequency
{
	CLOSE("0"),
	HZ50("1"),
	HZ60("2");
	
	private String dpValue;

	FlickerFrequency(String dpValue)
	{
		this.dpValue = dpValue;
	}

	public String getDpValue()
	{
		return dpValue;
	}
}
