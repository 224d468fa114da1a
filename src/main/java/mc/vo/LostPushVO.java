/*
 * Holds one alert setting: an int flag for each alert kind plus the animal type, breed and area as
 * text, all set once by the constructor.
 */
package mc.vo;

/**
 * A lost-pet alert setting: which kinds (lost, seen, safe) it alerts on, for which animal type,
 * breed and area.
 */
public class LostPushVO {
    public int pushNo;
    /**
     * Each kind has its own flag, so one setting may alert on several kinds.
     */
    public int typeLost;
    public int typeSee;
    public int typeSafe;
    public String amtp;
    public String race;
    public String addr;

    public LostPushVO(int pushNo, int typeLost, int typeSee, int typeSafe, String amtp, String race,
            String addr) {
        this.pushNo = pushNo;
        this.typeLost = typeLost;
        this.typeSee = typeSee;
        this.typeSafe = typeSafe;
        this.amtp = amtp;
        this.race = race;
        this.addr = addr;
    }
}
