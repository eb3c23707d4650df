/*
 * A Settings subtype that stores the five wildcard-typed maps and the flag passed to its
 * constructor in final fields, keeping the references as given. No argument is checked, so null
 * maps are stored as they are.
 */
package app.events;

import java.util.Map;

/**
 * Settings built from five maps and a flag, all fixed when made.
 */
public class MapSettings extends Settings {
    private final Map<?, ?> first;
    private final Map<?, ?> second;
    private final Map<?, ?> third;
    private final Map<?, ?> fourth;
    private final Map<?, ?> fifth;
    private final boolean flag;

    public MapSettings(Map<?, ?> first, Map<?, ?> second, Map<?, ?> third, Map<?, ?> fourth, Map<?, ?> fifth, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flag = flag;
    }
}
