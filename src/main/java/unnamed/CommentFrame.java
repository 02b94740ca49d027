/*
 * ID3 comment frame with id "COMM" holding language, description and text. Equality and hashing
 * are by value over these three fields, treating null fields as equal.
 */
package unnamed;

import java.util.Objects;

public final class CommentFrame extends Id3Frame
{
	public final String description;
	public final String text;
	public final String language;

	public CommentFrame(String language, String description, String text)
	{
		super("COMM");
		this.language = language;
		this.description = description;
		this.text = text;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (obj == null || getClass() != obj.getClass()) return false;
		final CommentFrame other = (CommentFrame) obj;
		return Objects.equals(description, other.description) && Objects.equals(language, other.language) &&
			       Objects.equals(text, other.text);
	}

	@Override
	public int hashCode()
	{
		int result = 17;
		// Null fields add 0, which keeps the hash consistent with the Objects.equals checks in
		// equals.
		result = 31 * result + (language != null ? language.hashCode() : 0);
		result = 31 * result + (description != null ? description.hashCode() : 0);
		result = 31 * result + (text != null ? text.hashCode() : 0);
		return result;
	}

	@Override
	public String toString()
	{
		return id + ": language=" + language + ", description=" + description + ", text=" + text;
	}
}
