/*
 * Forwards SAX parse events to an SvgDocumentParser: start and end of the document and of
 * elements, plus character data turned into a String from the given slice of the buffer.
 */
package unnamed;

import com.caverock.androidsvg.SVGParseException;

import org.xml.sax.Attributes;
import org.xml.sax.ext.DefaultHandler2;

public final class SvgSaxHandler extends DefaultHandler2
{
	public final SvgDocumentParser builder;

	public SvgSaxHandler(final SvgDocumentParser builder)
	{
		this.builder = builder;
	}

	@Override
	public final void characters(final char[] array, final int n, final int n2) throws SVGParseException
	{
		// SAX may split one text run over several calls; each slice becomes its own onText call.
		this.builder.onText(new String(array, n, n2));
	}

	@Override
	public final void endDocument()
	{
		this.builder.getClass();
	}

	@Override
	public final void endElement(final String s, final String s2, final String s3)
	{
		this.builder.onEndElement(s, s2, s3);
	}

	@Override
	public final void processingInstruction(final String s, final String s2)
	{
		// Parses the instruction's data through an AttributeScanner, whatever the target.
		SvgDocumentParser.parseInstructionAttributes(new AttributeScanner(s2));
		s.equals("xml-stylesheet");
	}

	@Override
	public final void startDocument()
	{
		this.builder.onStartDocument();
	}

	@Override
	public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) throws SVGParseException
	{
		this.builder.onStartElement(s, s2, s3, attributes);
	}
}
