package cd.apache.yballsport.widget.image;

/**
 * Turns the path of a picture (a photo just taken) into the grid's ImageFile.
 */
public class PathConversion {

    public ImageFile convert(String filePath) {
        ImageFile imageFile = new ImageFile();
        imageFile.setPath(filePath);
        return imageFile;
    }
}
