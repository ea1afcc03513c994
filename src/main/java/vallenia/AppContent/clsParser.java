package vallenia.AppContent;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class clsParser 
{
	// ********************************* QUERY AREA **************************************
	public static InputStream getUrlData(String url) throws URISyntaxException,ClientProtocolException, IOException 
	{
		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet method = new HttpGet(new URI(url));
		HttpResponse res = client.execute(method);
		return res.getEntity().getContent();
	}
	
	

	public static boolean XMLparse(Context context, String url) 
	{
		boolean temp = false;
		InputStream in = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xrp = factory.newPullParser();
			in = getUrlData(url);
			xrp.setInput(in, "UTF-8");
			// The list is cleared only after the connection and setInput succeed, so a failed
			// request leaves the previous entries in place.
			clsContentFunctions.removeAllImageUrl();
			
			clsContent query = null;
			// Cleared at every end tag, so whitespace between elements is not routed to a setter;
			// text after a record's own start tag is routed by "I", which matches no branch.
			boolean flag = true;
			String startTag = "";
	
			while (xrp.getEventType() != XmlPullParser.END_DOCUMENT) 
			{
				if (xrp.getEventType() == XmlPullParser.START_TAG) 
				{
					flag = true;
					startTag = xrp.getName();
					
					if (startTag.equals("I")) 
					{
						query = new clsContent();
					}
				} 
				else if (xrp.getEventType() == XmlPullParser.END_TAG) 
				{
					String EndTag = xrp.getName();
					flag = false;
					if (EndTag.equals("I")) 
					{
						clsContentFunctions.setAllImageUrl(query);
					}
				}
				else if (xrp.getEventType() == XmlPullParser.TEXT && flag) 
				{
					String text = xrp.getText();
					if (startTag.equals("ID")) 
					{
						query.setId(text);
					} 
					else if (startTag.equals("N")) 
					{
						query.setName(text);
					} 
					else if (startTag.equals("T")) 
					{
						query.setThumbnail(text);
					} 
					else if (startTag.equals("IP")) 
					{
						query.setImagepath(text);
					} 
					else if (startTag.equals("S")) 
					{
						query.setSize(text);
					}
				}
				// The parser advances one event per pass, and the loop stops at END_DOCUMENT.
				xrp.next();
			}
			temp = true;
			
		} 
		catch (XmlPullParserException e) 
		{
			temp = false;
		} 
		catch (IOException ex) 
		{
			temp = false;
		} 
		catch (URISyntaxException e) 
		{
			e.printStackTrace();
			temp = false;
		}
		finally
		{
			// Closing the response stream releases the connection.
			try {
				// Runs on success and on every caught failure, closing the response stream.
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}
		return temp;
	}




	// ********************************* CATEGORY AREA **************************************
	public static  InputStream getUrlData_Cat(String url) throws URISyntaxException, ClientProtocolException, IOException 
	{
		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet method = new HttpGet(new URI(url));
		HttpResponse res = client.execute(method);
		return res.getEntity().getContent();
	}


	public static boolean XMLparse_Cat(Context context, String url) 
	{
		boolean temp = false;
		InputStream in = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xrp = factory.newPullParser();
			in = getUrlData_Cat(url);
			xrp.setInput(in, "UTF-8");
			// Cleared only once the stream is open, so a failed download keeps the old categories.
			clsContentFunctions.removeAllImageCategory();
			
			clsCategory query = null;
			boolean flag = true;
			String startTag = "";
	
			while (xrp.getEventType() != XmlPullParser.END_DOCUMENT) 
			{
				if (xrp.getEventType() == XmlPullParser.START_TAG) 
				{
					flag = true;
					startTag = xrp.getName();
				
					if (startTag.equals("C")) 
					{
						query = new clsCategory();
					}
				} 
				else if (xrp.getEventType() == XmlPullParser.END_TAG) 
				{
					String EndTag = xrp.getName();
					flag = false;
					if (EndTag.equals("C")) 
					{
						clsContentFunctions.setAllImageCategory(query);
					}
				}
				else if (xrp.getEventType() == XmlPullParser.TEXT && flag) 
				{
					String text = xrp.getText();
					if (startTag.equals("ID")) 
					{
						query.setAppCategoryID(text);
					} 
					else if (startTag.equals("N")) 
					{
						query.setName(text);
					} 
					else if (startTag.equals("I")) 
					{
						query.setCatImage(text);
					} 
					else if (startTag.equals("CN")) 
					{
						query.setImageCount(text);
					}
				}
				xrp.next();
			}
			temp = true;
			
		} 
		catch (XmlPullParserException e) 
		{
			temp = false;
		} 
		catch (IOException ex) 
		{
			temp = false;
		} 
		catch (URISyntaxException e) 
		{
			e.printStackTrace();
			temp = false;
		}
		finally
		{
			// Closing the response stream releases the connection.
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}
		return temp;
	}

}
