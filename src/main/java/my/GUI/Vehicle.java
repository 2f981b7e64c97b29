/*
 * Holds a vehicle's year, manufacturer, model and engine, five support flags, and one integer per
 * PID. One constructor takes the four text fields; the other parses a comma-separated line in a
 * fixed field order. equals compares the four text fields, and toString shows year, manufacturer
 * and model.
 */
package my.GUI;

import java.util.StringTokenizer;

public class Vehicle
{

    String modelYear;
    String manufacturer;
    String model;
    String engine;
    boolean radio_mute_support;
    boolean horn_mute_support;
    boolean panic_mute_support;
    boolean idle_lock_support;
    boolean active_data_support;
    /**
     * One entry per PID, sized from PIDLogicPanel.PID_list when the object is created; every entry
     * starts at 0.
     */
    int[] supportedPIDs = new int[PIDLogicPanel.PID_list.size()];

    /**
     *
     * @param year
     * @param make
     * @param mod
     * @param eng
     */
    public Vehicle(String year, String make, String mod, String eng)
    {
        modelYear = year;
        manufacturer = make;
        model = mod;
        engine = eng;
        for (int i = 0; i < PIDLogicPanel.PID_list.size() - 1; i++)
        {
            supportedPIDs[i] = 0;
        }
    }

    /**
     *
     * @param information - Vehicle Information string from UIMP.cfg
     */
    public Vehicle(String information)
    {
        int tokenNum = 0;
        // StringTokenizer skips empty fields, so "2010,,X" stores X as the manufacturer and every
        // later value moves one field left.
        StringTokenizer tokens = new StringTokenizer(information, ",");
        System.out.println("Line info: " + information);
        for (int i = 0; i < PIDLogicPanel.PID_list.size(); i++)
        {
            supportedPIDs[i] = 0;
        }
        // Tokens after the PID values are ignored.
        while (tokens.hasMoreTokens() && tokenNum < 10)
        {
            // The pre-increment selects fields 1 to 9 in order; case 10 runs once and reads all
            // PID values, after which tokenNum is 10 and the loop ends.
            switch (++tokenNum)
            {
                case 1:
                    modelYear = tokens.nextToken();
                    System.out.println("Stored model year: " + modelYear);
                    break;
                case 2:
                    manufacturer = tokens.nextToken();
                    System.out.println("Stored make: " + manufacturer);
                    break;
                case 3:
                    model = tokens.nextToken();
                    System.out.println("Stored model: " + model);
                    break;
                case 4:
                    engine = tokens.nextToken();
                    System.out.println("Stored engine: " + engine);
                    break;
                case 5:
                    // A flag is true only for the exact text "1"; "true" or " 1" gives false.
                    radio_mute_support = tokens.nextToken().equals("1");
                    System.out.println("Radio Mute Supported: " + radio_mute_support);
                    break;
                case 6:
                    horn_mute_support = tokens.nextToken().equals("1");
                    System.out.println("Horn Mute Supported: " + horn_mute_support);
                    break;
                case 7:
                    panic_mute_support = tokens.nextToken().equals("1");
                    System.out.println("Panic Mute Supported: " + panic_mute_support);
                    break;
                case 8:
                    idle_lock_support = tokens.nextToken().equals("1");
                    System.out.println("Idle Lock Supported: " + idle_lock_support);
                    break;
                case 9:
                    active_data_support = tokens.nextToken().equals("1");
                    System.out.println("Active Data Supported: " + active_data_support);
                    break;
                case 10:
                    // Fills one index per PID from the remaining tokens; a missing or
                    // non-numeric value becomes 0.
                    for (int i = 0; i < PIDLogicPanel.PID_list.size(); i++)
                    {
                        if (tokens.hasMoreTokens())
                        {
                            String tokenVal = tokens.nextToken();
                            try
                            {
                                // Example: remaining tokens "3,x" store 3 at index 0 and 0 at
                                // index 1, and every later index is 0.
                                supportedPIDs[i] = Integer.parseInt(tokenVal);
                            }
                            catch (NumberFormatException e)
                            {
                                System.out.println("Failed to parse UIMP.cfg value");
                                supportedPIDs[i] = 0;
                            }
                        }
                        else
                        {
                            supportedPIDs[i] = 0;
                        }
                        System.out.println("Stored value at index " + i + ": " + supportedPIDs[i]);
                    }
                    break;
            }
        }
    }

    /**
     * The engine and the support flags are left out of the description.
     */
    @Override
    public String toString()
    {
        String description = "";
        description += "Year:";
        description += modelYear;
        description += " Manufacturer:";
        description += manufacturer;
        description += " Model:";
        description += model;
        return description;
    }

    /*Checks if two vehicles are the same
     */
    public boolean equals(Vehicle veh)
    {
        // All four of this vehicle's text fields must be non-null, or the comparison throws
        // NullPointerException. As an overload taking Vehicle, it is chosen only when the
        // argument's static type is Vehicle.
        boolean equal = false;
        if(modelYear.equals(veh.modelYear))
        {
            if (manufacturer.equals(veh.manufacturer))
            {
                if (model.equals(veh.model))
                {
                    if(engine.equals(veh.engine))
                    {
                        equal = true;
                    }
                }
            }
        }
        return equal;
    }

}
