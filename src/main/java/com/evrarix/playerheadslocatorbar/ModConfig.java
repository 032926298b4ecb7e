/*
 * Stores client settings as pretty-printed JSON, one file per settings class, in a folder relative
 * to the working directory. loadAllConfigs creates the folder first. loadConfig then makes sure
 * the file exists, writing a default-constructed object into it on first run, and parses it back
 * with Gson. Empty or malformed files yield a default instance, while I/O failures are rethrown as
 * RuntimeException. The result lives in the static playerHeadConfig field, which rendering code
 * reads directly.
 */
package com.evrarix.playerheadslocatorbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModConfig {

    private static final String basePath = "config/%s/".formatted(PlayerHeadsLocatorBarClient.MOD_ID);

    public static PlayerHeadConfig playerHeadConfig;

    public static void loadPlayerHeadConfig() {
        playerHeadConfig = (PlayerHeadConfig) loadConfig(PlayerHeadConfig.class);
    }

    private static final Gson gson = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    /**
     * Must run before any config file is created, because createNewFile throws IOException when
     * the parent folder is missing.
     */
    private static void createConfigFolderIfNotExists() {
        File basePathDirectory = new File(basePath);

        if (!basePathDirectory.exists()) {
            if (basePathDirectory.mkdirs()) {
                PlayerHeadsLocatorBarClient.LOGGER.info("{} created.", basePathDirectory.getPath());
            } else {
                PlayerHeadsLocatorBarClient.LOGGER.info("{} already exists.", basePathDirectory.getPath());
            }
        }
    }

    private static Object constructWithNoArguments(Class<?> clazz) {
        try {
            // A null parameter-type array selects the public no-argument constructor, so every
            // config class needs one; a missing constructor or one that throws surfaces as
            // RuntimeException.
            Constructor<?> constructor = clazz.getConstructor((Class<?>[]) null);
            return constructor.newInstance();
        } catch (NoSuchMethodException | InvocationTargetException | InstantiationException |
                 IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void createConfigFileIfNotExists(File file, Class<?> clazz) {
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    PlayerHeadsLocatorBarClient.LOGGER.info("{} created.", file.getPath());
                    // saveConfig calls back into this method, but the file now exists, so it goes
                    // straight to writing the defaults.
                    saveConfig(constructWithNoArguments(clazz));
                } else {
                    PlayerHeadsLocatorBarClient.LOGGER.info("{} already exists.", file.getPath());
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The name depends only on the class's simple name, so saving and loading the same class use
     * the same file.
     */
    public static String getConfigPath(Class<?> clazz) {
        return basePath + StringUtils.classNameToSnakeCase(clazz.getSimpleName()) + ".json";
    }

    private static Object loadConfig(Class<?> clazz) {
        String configPath = getConfigPath(clazz);
        createConfigFileIfNotExists(new File(configPath), clazz);

        try (JsonReader reader = new JsonReader(new FileReader(configPath))) {
            try {
                // An empty file makes Gson return null rather than throw, so the defaults are
                // returned then.
                Object config = gson.fromJson(reader, clazz);
                PlayerHeadsLocatorBarClient.LOGGER.info("{} loaded.", getConfigPath(clazz));
                return config == null ? constructWithNoArguments(clazz) : config;
            } catch (JsonIOException | JsonSyntaxException e) {
                // The malformed file stays on disk; only the in-memory settings fall back, and the
                // next save overwrites it.
                PlayerHeadsLocatorBarClient.LOGGER.error("Failed to parse {}. Falling back to defaults...", configPath);
                return constructWithNoArguments(clazz);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void saveConfig(Object config) {
        File configFile = new File(getConfigPath(config.getClass()));
        createConfigFileIfNotExists(configFile, config.getClass());

        try {
            // FileWriter truncates the file, so the new JSON fully replaces the old content.
            FileWriter writer = new FileWriter(configFile.getPath());
            gson.toJson(config, writer);
            writer.close();
            PlayerHeadsLocatorBarClient.LOGGER.info("{} saved.", getConfigPath(config.getClass()));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void loadAllConfigs() {
        // The folder must exist before loadPlayerHeadConfig can create a file inside it.
        createConfigFolderIfNotExists();
        loadPlayerHeadConfig();
    }
}
