/*
 * Mutable holder of request fields with no logic. Fields start as null or false until callers fill
 * them in.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class RequestData
{
	public FormatInfo format;
	public String title;
	public Double score;
	public Object payload;
	public String subtitle;
	public ArrayList items;
	public String key;
	public DataSourceContextHolder location;
	public String source;
	public Bundle extras;
	public boolean enabled;
	public boolean verified;
	public String tag;
	public String label;
}
