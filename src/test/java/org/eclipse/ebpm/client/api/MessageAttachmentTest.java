package org.eclipse.ebpm.client.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * Tests of attachments through {@link MessageAttachment}.
 */
public class MessageAttachmentTest
{
	/**
	 * Data set from a byte array and from a File is read back through the getter of its kind.
	 */
	@Test
	public void holdsByteArrayOrFile()
	{
		byte[] bytes = {1, 2, 3};
		MessageAttachment byteAttachment = new MessageAttachment();
		byteAttachment.setData(bytes, " ");
		assertFalse(byteAttachment.isDataAFile());
		assertArrayEquals(bytes, byteAttachment.getDataAsByteArray());
		assertEquals("application/octet-stream", byteAttachment.getMimeType());

		File file = new File("report.pdf");
		MessageAttachment fileAttachment = new MessageAttachment();
		fileAttachment.setData(file, "application/pdf");
		assertTrue(fileAttachment.isDataAFile());
		assertSame(file, fileAttachment.getDataAsFile());
		assertEquals("application/pdf", fileAttachment.getMimeType());
	}

	/**
	 * Misuse throws an Error: data set twice, the getter of the other kind, a MIME type with no data.
	 */
	@Test
	public void misuseThrowsError()
	{
		MessageAttachment empty = new MessageAttachment();
		assertThrows(Error.class, empty::getMimeType);

		MessageAttachment byteAttachment = new MessageAttachment();
		byteAttachment.setData(new byte[] {1}, "text/plain");
		assertThrows(Error.class, () -> byteAttachment.setData(new File("a.txt"), "text/plain"));
		assertThrows(Error.class, byteAttachment::getDataAsFile);

		MessageAttachment fileAttachment = new MessageAttachment();
		fileAttachment.setData(new File("a.txt"), "text/plain");
		assertThrows(Error.class, () -> fileAttachment.setData(new byte[] {1}, "text/plain"));
		assertThrows(Error.class, fileAttachment::getDataAsByteArray);
	}
}
