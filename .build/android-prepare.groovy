// Runs in Maven's initialize phase (gmavenplus). Maven puts no AAR on a class path, so:
// 1. each resolved AAR is unpacked once under target/aars, its classes.jar (and libs/*.jar) stands in for it;
// 2. the Kotlin Android Extensions compiler plugin is remapped to the plain (unshaded) compiler's packages;
// 3. Debian's aapt makes the R classes and the resource APK that Robolectric loads.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.Remapper
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

def target = new File(project.build.directory)
def aars = new File(target, 'aars')
aars.mkdirs()

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { ZipEntry e ->
            def out = new File(dest, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> zf.getInputStream(e).withCloseable { os << it } }
        }
    }
}

// aapt v1 against API 29 reads library resources only after these rewrites
def rewriteRes = { File res ->
    res.eachFileRecurse { File f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.getText('UTF-8')
        def orig = text
        if (f.parentFile.name.startsWith('values')) {
            text = text.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
            text = text.replaceAll(/<attr format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
            text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        } else {
            text = text.replace('"@id/', '"@+id/')
        }
        if (text != orig) f.write(text, 'UTF-8')
    }
}

// kotlinc 1.7 can't read .kotlin_module files of newer Kotlin
def stripNewKotlinModules = { File jar ->
    def zf = new ZipFile(jar)
    def bad = zf.entries().findAll { ZipEntry e ->
        if (!e.name.endsWith('.kotlin_module')) return false
        def b = zf.getInputStream(e).bytes
        // header: int count of version ints, then major, minor, patch
        def ds = new DataInputStream(new ByteArrayInputStream(b))
        int n = ds.readInt()
        int major = n > 0 ? ds.readInt() : 0
        int minor = n > 1 ? ds.readInt() : 0
        return major > 1 || (major == 1 && minor > 7)
    }*.name as Set
    if (bad.isEmpty()) { zf.close(); return }
    def tmp = new File(jar.path + '.tmp')
    new ZipOutputStream(new FileOutputStream(tmp)).withCloseable { zos ->
        zf.entries().each { ZipEntry e ->
            if (bad.contains(e.name)) return
            zos.putNextEntry(new ZipEntry(e.name))
            if (!e.directory) zf.getInputStream(e).withCloseable { zos << it }
            zos.closeEntry()
        }
    }
    zf.close()
    jar.delete()
    tmp.renameTo(jar)
}

// a pre-AndroidX library's support-library names point at their AndroidX classes (what jetifier does)
def jetify = { File jar ->
    def map = ['android/support/v4/app/': 'androidx/fragment/app/', 'android/support/v7/app/': 'androidx/appcompat/app/',
               'android/support/annotation/': 'androidx/annotation/', 'android/support/v4/view/': 'androidx/core/view/',
               'android/support/v4/widget/SwipeRefreshLayout': 'androidx/swiperefreshlayout/widget/SwipeRefreshLayout',
               'android/support/v4/widget/ViewDragHelper': 'androidx/customview/widget/ViewDragHelper',
               'android/support/v7/widget/': 'androidx/recyclerview/widget/']
    def remapper = new Remapper() {
        @Override
        String map(String name) {
            def e = map.find { name.startsWith(it.key) }
            e ? e.value + name.substring(e.key.length()) : name
        }
    }
    def tmp = new File(jar.path + '.tmp')
    def zf = new ZipFile(jar)
    new ZipOutputStream(new FileOutputStream(tmp)).withCloseable { zos ->
        zf.entries().each { ZipEntry e ->
            if (e.directory) return
            byte[] bytes = zf.getInputStream(e).bytes
            if (e.name.endsWith('.class')) {
                def cw = new ClassWriter(0)
                new ClassReader(bytes).accept(new ClassRemapper(cw, remapper), 0)
                bytes = cw.toByteArray()
            }
            zos.putNextEntry(new ZipEntry(e.name))
            zos << bytes
            zos.closeEntry()
        }
    }
    zf.close()
    jar.delete()
    tmp.renameTo(jar)
}
def toJetify = (project.properties['jetify.artifacts'] ?: '').split(',')*.trim() as Set

def resDirs = []
def packages = new LinkedHashSet<String>()
def artifacts = new LinkedHashSet(project.artifacts)
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(aars, "${a.groupId}-${a.artifactId}-${a.version}")
    def done = new File(dir, '.done')
    if (!done.exists()) {
        dir.deleteDir()
        unzip(a.file, dir)
        def res = new File(dir, 'res')
        if (res.isDirectory()) rewriteRes(res)
        def classes = new File(dir, 'classes.jar')
        if (!classes.exists()) {
            new ZipOutputStream(new FileOutputStream(classes)).close()
        }
        stripNewKotlinModules(classes)
        if (toJetify.contains("${a.groupId}:${a.artifactId}".toString())) {
            jetify(classes)
            if (res.isDirectory()) res.eachFileRecurse { File f ->
                if (f.name.endsWith('.xml')) f.write(f.getText('UTF-8')
                        .replace('android.support.v4.widget.SwipeRefreshLayout', 'androidx.swiperefreshlayout.widget.SwipeRefreshLayout')
                        .replace('android.support.v7.widget.RecyclerView', 'androidx.recyclerview.widget.RecyclerView'), 'UTF-8')
            }
        }
        done.text = 'ok'
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jarHandler
    def libs = new File(dir, 'libs')
    if (libs.isDirectory()) {
        libs.listFiles().findAll { it.name.endsWith('.jar') }.each { jar ->
            def extra = new DefaultArtifact(a.groupId, a.artifactId + '-' + jar.name.replace('.jar', ''), a.version,
                    a.scope, 'jar', null, jarHandler)
            extra.file = jar
            artifacts << extra
        }
    }
    def manifest = new File(dir, 'AndroidManifest.xml')
    def res = new File(dir, 'res')
    if (a.scope in ['compile', 'runtime'] && res.isDirectory() && res.list().length > 0 && manifest.exists()) {
        def m = manifest.text =~ /package="([^"]+)"/
        if (m.find()) {
            packages << m.group(1)
            resDirs << res
        }
    }
}
project.setResolvedArtifacts(artifacts)

// Kotlin Android Extensions: the served jar targets the embeddable compiler
def kae = new File(target, 'kotlin-android-extensions-remapped.jar')
if (!kae.exists()) {
    def kv = project.properties['kotlin.version']
    def src = new File(session.localRepository.basedir,
            "org/jetbrains/kotlin/kotlin-android-extensions/${kv}/kotlin-android-extensions-${kv}.jar")
    def remapper = new Remapper() {
        @Override
        String map(String name) {
            name.startsWith('org/jetbrains/kotlin/com/intellij/') ? name.substring('org/jetbrains/kotlin/'.length()) : name
        }
    }
    def zf = new ZipFile(src)
    new ZipOutputStream(new FileOutputStream(kae)).withCloseable { zos ->
        zf.entries().each { ZipEntry e ->
            if (e.directory) return
            byte[] bytes = zf.getInputStream(e).bytes
            if (e.name.endsWith('.class')) {
                def cw = new ClassWriter(0)
                new ClassReader(bytes).accept(new ClassRemapper(cw, remapper), 0)
                bytes = cw.toByteArray()
            } else if (e.name.startsWith('META-INF/services/')) {
                bytes = new String(bytes, 'UTF-8').replace('org.jetbrains.kotlin.com.intellij.', 'com.intellij.').getBytes('UTF-8')
            }
            zos.putNextEntry(new ZipEntry(e.name))
            zos << bytes
            zos.closeEntry()
        }
    }
    zf.close()
}

// aapt: R for the app package, for every package the sources import R from, and for each library
def base = project.basedir
def rDir = new File(target, 'generated-sources/r')
rDir.deleteDir()
rDir.mkdirs()
def appRes = new File(base, 'src/main/res')
appRes.mkdirs()
packages.addAll(project.properties['r.extra.packages'].split(':') as List)
packages.remove(project.properties['r.package'])
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', project.properties['framework.res'],
           '-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
cmd += ['--extra-packages', packages.join(':'), '-J', rDir.path, '-F', new File(target, 'resources.ap_').path]
def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def out = proc.inputStream.text
if (proc.waitFor() != 0) {
    throw new IllegalStateException('aapt failed:\n' + out)
}
// the class path, for scripts that compile outside Maven
new File(target, 'classpath.txt').text = artifacts.findAll { it.file != null }*.file*.path.join(File.pathSeparator)
