/*
 * Four constructors, one per use, each leaving the other fields null or 0. The (String, String)
 * form fills nick and imageUrl, the three-String form fills name, path and fileName, and the (int,
 * String, String) form fills no, name and path.
 */
package mc.vo;

/**
 * An entry of a picker (breed, neuter state, category: number and name), or an animal of a
 * temporary-care request (name with its photo path and upload file name, or nick and image URL
 * from the server).
 */
public class AnimalVO {
    public int no;
    public String name;
    public String path;
    public String fileName;
    public String nick;
    public String imageUrl;

    public AnimalVO(int no, String name) {
        this.no = no;
        this.name = name;
    }

    public AnimalVO(String nick, String imageUrl) {
        this.nick = nick;
        this.imageUrl = imageUrl;
    }

    public AnimalVO(String name, String path, String fileName) {
        this.name = name;
        this.path = path;
        this.fileName = fileName;
    }

    public AnimalVO(int no, String name, String path) {
        this.no = no;
        this.name = name;
        this.path = path;
    }
}
