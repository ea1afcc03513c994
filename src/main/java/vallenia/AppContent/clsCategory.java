/*
 * Holds one category read from the category XML. Every field is a string defaulting to empty,
 * including the image count, which is displayed as text rather than used as a number.
 */
package vallenia.AppContent;

public class clsCategory 
{
	private String AppCategoryID= "";
	private String AppID="";
	private String name="";
	private String description="";
	private String catimage="";
	/**
	 * Filled from the CN element; MainActivity concatenates it into the heading as-is.
	 */
	private String imageCount="";
	
	
	
	//get/set for CategoryID
	public String getAppCategoryID() 
	{
	   return AppCategoryID;
	}
	public void setAppCategoryID(String _id) 
	{
		this.AppCategoryID = _id;
	}
	
	
	//get/set for AppID    
	public String getAppId() 
	{
	   return AppID;
	}
	public void setAppId(String _Appid) 
	{
		this.AppID = _Appid;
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
    
    
    //get/set for Description
    public String getDescription() 
    {
       return description;
    }
    public void setDescription(String _description) 
    {
       this.description = _description;
    }
    
    
    //get.set for Category Image
    public String getCatImage() 
    {
       return catimage;
    }
    public void setCatImage(String _catimage) 
    {
       this.catimage = _catimage;
    }
    
    
    
    //get.set for ImageCount
    public String getImageCount() 
    {
       return imageCount;
    }
    public void setImageCount(String _imageCount) 
    {
       this.imageCount = _imageCount;
    }
    
    
}
