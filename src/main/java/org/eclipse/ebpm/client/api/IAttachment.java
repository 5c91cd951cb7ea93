package org.eclipse.ebpm.client.api;

import java.io.File;

/**
 * Interface that represents attachments to sent/received from/to an EBPM Server
 *
 */
public interface IAttachment
{
	/**
	 * Store the data that an attachment will hold for later transmission through a File object. 
	 * Once the data is set it can't be overriden. 
	 * @param file file to store in the attachment to be transmitted.
	 * @param mimeType identifies nature and format. Usually format <maintype>/<subtype>.
	 */
	public void setData(File file, String mimeType);
	
	/**
	 * Store the data that an attachment will hold for later transmission through a byte array. 
	 * Once the data is set it can't be overriden. 
	 * @param byteArray byte array to store in the attachment to be transmitted.
	 * @param mimeType identifies nature and format. Usually format <maintype>/<subtype>.
	 */
	public void setData(byte[] byteArray, String mimeType);
	
	/**
	 * Checks if the data is a File.
	 * @return true if the the data was set as a File otherwise false if data is a byte array.
	 */
	public boolean isDataAFile();
	
	/**
	 * Gets the data as a byte array. It will be available if the data that this attachment is holding was set as a byte array. 
	 * Call {@linkplain IAttachment#isDataAFile} to determine the kind of data to retrieve.
	 * In case the attachment is holding a File object an exception will be thrown.
	 * @return byte array containing the data
	 * @throws Error in case the attachment is not holding a byte array
	 */
	public byte[] getDataAsByteArray()  throws Error ;
	
	/**
	 * Gets the data as a File object. It will be available if the data that this attachment is holding was set as a File object. 
	 * Call {@linkplain IAttachment#isDataAFile} to determine the kind of data to retrieve.
	 * In case the attachment is holding a byte array an exception will be thrown.
	 * @return File containing the data
	 * @throws Error in case the attachment is not holding a File object
	 */
	public File getDataAsFile()  throws Error ;
	
	/**
	 * Gets the mime type for this attachment.
	 * @return the mime type.
	 */
	public String getMimeType();
}
