package org.eclipse.ebpm.client.api;

import java.io.File;

/**
 * Class to represent attachments to be sent together with a message over a connector.
 *
 */
public class MessageAttachment implements IAttachment
{
	/** File with the data of the attachment*/
	private File file;
	
	/** byte array with the data of the attachment*/
	private byte[] byteArray;
	
	/** MIME type associated to the attachment*/
	private String mimeType;
	
	/* (non-Javadoc)
	 * @see org.eclipse.ebpm.client.api.IAttachment#getMimeType()
	 */
	@Override
	public String getMimeType() 
	{
		// Checked before the default, so an attachment with no data never reports a MIME type.
		if(file == null && byteArray == null)
			throw new Error("No data was set for this attachment, no mime type available");
		// A null or blank MIME type falls back to "application/octet-stream", but only once data
		// is present.
		if(this.mimeType == null || this.mimeType.trim().equals(""))
			return "application/octet-stream";
			
		return this.mimeType;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ebpm.client.api.IAttachment#setData(File, String)
	 */
	@Override
	public void setData(File file, String mimeType) 
	{
		// Data may be set only once across both overloads; a File after a byte array, or the
		// reverse, also throws.
		if(this.byteArray != null || this.file != null)
			throw new Error("Yon can not set again the data for this attachment!");
		
		this.file = file;		
		this.mimeType = mimeType;		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ebpm.client.api.IAttachment#setData(byte[], String)
	 */
	@Override
	public void setData(byte[] byteArray, String mimeType) 
	{
		if(this.byteArray != null || this.file != null)
			throw new Error("Yon can not set again the data for this attachment!");
		
		this.byteArray = byteArray;		
		this.mimeType = mimeType;		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ebpm.client.api.IAttachment#getDataAsByteArray()
	 */
	@Override
	public byte[] getDataAsByteArray() throws Error
	{
		if(this.byteArray == null)
			throw new Error("This attachment was not built with a byte array!");
		
		return this.byteArray ;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ebpm.client.api.IAttachment#getDataAsFile()
	 */
	@Override
	public File getDataAsFile()  throws Error
	{
		if(this.file == null)
			throw new Error("This attachment was not built with a File!");
		
		return this.file;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ebpm.client.api.IAttachment#isDataAFile()
	 */
	@Override
	public boolean isDataAFile() 
	{
		// True only for data set through the File overload; with no data set this returns false
		// even though getDataAsByteArray would still throw.
		if(this.file != null && this.byteArray == null)
			return true;
		
		return false;
	}
}
