/*
 * Holds one treatment record: three level ids plus an id, name, type and idx. It is a plain
 * mutable value object with no validation and no shared state. The no-argument constructor leaves
 * every field at its default, while the seven-argument one fills all of them at once. Setters and
 * getters read and write the public fields directly, and toString renders the fields as a framed
 * multi-line text block.
 */
package com.samsung.nms.db.cpm;

public class CPm_Treatment
{        
    /**
     * A value of -1 in any int field means it was never set, because the no-argument constructor
     * leaves it untouched.
     */
    public int     level1_id = -1;
    public int     level2_id = -1;
    public int     level3_id = -1;

    public int     id        = -1;
    /**
     * The string fields start as "N/A" rather than null, so an unset record still prints readable
     * text.
     */
    public String  name      = "N/A";
    public String  type      = "N/A";
    public int     idx       = -1;
        
    /******************************************************************************
     * Constructor
     */
    public CPm_Treatment( ) { }

    /**
     * Copies each argument as given. A null name or type replaces the "N/A" default, and toString
     * then prints "null".
     */
    public CPm_Treatment(int level1_id, int level2_id, int level3_id, int id, 
        String name, String type, int idx)
    {
        this.level1_id = level1_id;
        this.level2_id = level2_id;
        this.level3_id = level3_id;
        this.id        = id;
        this.name      = name;
        this.type      = type;
        this.idx       = idx;
    }
    
    /******************************************************************************
     * Set Methods 
     */
    public void setLevel1Id(int level1_id) { this.level1_id = level1_id; }
    public void setLevel2Id(int level2_id) { this.level2_id = level2_id; }
    public void setLevel3Id(int level3_id) { this.level3_id = level3_id; }
    public void setId(int id) { this.id = id; }
    public void setName(String name) { this.name = name; }   
    public void setType(String type) { this.type = type; }
    public void setIdx(int idx) { this.idx = idx; } 
    

    /******************************************************************************
     * Get Methods
     */
        
    public int getLevel1Id() { return this.level1_id; }
    public int getLevel2Id() { return this.level2_id; }
    public int getLevel3Id() { return this.level3_id; }
    public int getId() { return this.id; }
    public String getName() { return this.name; }
    public String getType() { return this.type; }
    public int getIdx() { return this.idx; }

    /******************************************************************************
     * toString() 
     */
    public String toString()
    {
        // Reads values through the getters, so a subclass that overrides a getter changes this
        // output.
        StringBuffer buff = new StringBuffer();
        buff.append("==========================================\n");
        buff.append(" CPm_Treatment\n");
        // The ">>>" marker flags the first field line. Every line ends in a newline, so the text
        // ends after the closing separator.
        buff.append(" >>> level1_id     -->   " + getLevel1Id() + "\n" );
        buff.append("     level2_id     -->   " + getLevel2Id() + "\n" );
        buff.append("     level3_id     -->   " + getLevel3Id() + "\n" );
        buff.append("     id            -->   " + getId() + "\n" );
        buff.append("     name          -->   " + getName() + "\n" );
        buff.append("     type          -->   " + getType() + "\n" );
        buff.append("     idx           -->   " + getIdx() + "\n" );
        buff.append("==========================================\n");
        return buff.toString();
    }
}
