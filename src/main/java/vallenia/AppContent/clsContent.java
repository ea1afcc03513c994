/*
 * Holds one image's fields as plain strings. Every setter stores its argument as given, with no
 * trimming or checks, so a null passed in replaces the "" default.
 */
package vallenia.AppContent;

/**
 * Image record filled by XMLparse. Fields start as "", like clsCategory's.
 */
public class clsContent 
{
	private String id = "";
	private String name = "";
	private String thumbnail = "";
	/**
	 * The whole image URL, opened as given.
	 */
	private String imagepath = "";
	private String size = "";
	
	
	//set for ID
	public void setId(String _id) 
	{
		this.id = _id;
	}
	
	
	// get/set for Name
    public String getName() 
    {
       return name;
    }
    public void setName(String name) 
    {
       this.name = name;
    }
    
    
    //get/set for Thumbnail (host and path, without the scheme)
    public String getThumbnail() 
    {
       return thumbnail;
    }
    public void setThumbnail(String _thumbnail) 
    {
       this.thumbnail = _thumbnail;
    }
    
    
    //get/set for Image path
    public String getImagepath() 
    {
       // ImageDetailFragment hands this value straight to Picasso, so it has to be a complete URL,
       // scheme included, unlike the thumbnail.
       return imagepath;
    }
    public void setImagepath(String _imagepath) 
    {
       this.imagepath = _imagepath;
    }
    
    
    //set for Size
    public void setSize(String _size) 
    {
       this.size = _size;
    }
}
