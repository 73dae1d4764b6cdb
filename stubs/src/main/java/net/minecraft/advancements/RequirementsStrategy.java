// Stand-in for Minecraft 1.20.1.
package net.minecraft.advancements;

import java.util.Collection;

public interface RequirementsStrategy {
    RequirementsStrategy AND = criteria -> criteria.stream().map(name -> new String[]{name}).toArray(String[][]::new);
    RequirementsStrategy f_15979_ = criteria -> new String[][]{criteria.toArray(String[]::new)};

    String[][] createRequirements(Collection<String> criteria);
}
